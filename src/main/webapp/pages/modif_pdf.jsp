<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Pdf</title></head><body>
<h1>${pdf.libelle_media}</h1>
<p>Ajouté le ${pdf.date_media}</p>
<p><a href="/medias/${pdf.url_media}">${pdf.url_media}</a></p>
<p>${pdf.commentaire_pdf}</p>
<a href="index.jsp">Accueil</a>
</body></html>
