<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Back office</title></head><body>
<h1>Back office</h1>
<p>Compte administrateur : ${sessionScope.compte.email}</p>
<a href="index.jsp">Accueil</a>
</body></html>
