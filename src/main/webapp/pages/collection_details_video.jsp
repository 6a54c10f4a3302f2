<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - ${libelle_collection}</title></head><body>
<h1>${libelle_collection}</h1>
<ul>
<c:forEach var="m" items="${video}">
<li><img src="/medias/${m.preview}" alt="${m.libelle_media}"/> <a href="/medias/${m.url_media}">${m.libelle_media}</a> <a href="ActionCompte?action=del_media&id_media=${m.id_media}">Supprimer</a></li>
</c:forEach>
</ul>
<a href="index.jsp">Accueil</a>
</body></html>
