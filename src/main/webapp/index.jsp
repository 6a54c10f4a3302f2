<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:if test="${not empty param.onglet}"><c:redirect url="/ActionCompte?action=${param.onglet}"/></c:if>
<html><head><title>TalneZo</title></head><body>
<h1>TalneZo</h1>
<c:choose>
<c:when test="${empty sessionScope.compte}">
<form method="post" action="ActionCompte">
<input type="hidden" name="action" value="login"/>
Email <input type="text" name="email"/> Mot de passe <input type="password" name="password"/>
<input type="submit" value="Connexion"/>
</form>
<a href="ActionCompte?action=inscription">Inscription</a>
</c:when>
<c:otherwise>
<ul>
<li><a href="ActionCompte?action=my_account">Mon compte</a></li>
<li><a href="ActionCompte?action=my_pdf">Mes pdf</a></li>
<li><a href="ActionCompte?action=my_picture">Mes photos</a></li>
<li><a href="ActionCompte?action=my_video">Mes vidéos</a></li>
<li><a href="ActionCompte?action=my_music">Mes musiques</a></li>
<li><a href="ActionCompte?action=upload">Ajouter un media</a></li>
<li><a href="ActionCompte?action=bo">Back office</a></li>
</ul>
</c:otherwise>
</c:choose>
</body></html>
