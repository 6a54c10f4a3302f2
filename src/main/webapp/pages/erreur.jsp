<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Erreur</title></head><body>
<h1>Erreur</h1>
<p>L'action demandée a échoué.</p>
<a href="index.jsp">Accueil</a>
</body></html>
