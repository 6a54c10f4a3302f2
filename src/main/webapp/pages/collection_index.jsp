<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Mes collections</title></head><body>
<h1>Mes collections : ${type}</h1>
<ul>
<c:forEach var="col" items="${collections}">
<li><a href="ActionCompte?action=get_details_collection&id_collection=${col.id_collection}&type_collection=${type}">${col.libelle_collection}</a></li>
</c:forEach>
</ul>
<form method="post" action="ActionCompte">
<input type="hidden" name="action" value="ajout_collection"/>
<input type="hidden" name="type_collection" value="${type}"/>
Nouvelle collection <input type="text" name="libelle_collection"/>
<input type="submit" value="Créer"/>
</form>
<a href="index.jsp">Accueil</a>
</body></html>
