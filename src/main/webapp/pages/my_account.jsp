<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Mon compte</title></head><body>
<h1>Mon compte</h1>
<p>Numéro : ${sessionScope.compte.id_compte}</p>
<p>Email : ${sessionScope.compte.email}</p>
<p>Nom : ${sessionScope.compte.nom} ${sessionScope.compte.prenom}</p>
<a href="index.jsp">Accueil</a>
</body></html>
