<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Inscription</title></head><body>
<h1>Inscription</h1>
<form method="post" action="ActionCompte">
<input type="hidden" name="action" value="inscription"/>
<c:forEach var="champ" items="email,password,nom,prenom,adresse,complement,cp,ville,tel_fixe,tel_portable,fax">
<p>${champ} <input type="text" name="${champ}"/></p>
</c:forEach>
<p>date_naissance <input type="date" name="date_naissance"/></p>
<p>Pays <select name="id_pays">
<c:forEach var="p" items="${pays}"><option value="${p.id_pays}">${p.libelle_pays}</option></c:forEach>
</select></p>
<input type="submit" value="Inscription"/>
</form>
<a href="index.jsp">Accueil</a>
</body></html>
