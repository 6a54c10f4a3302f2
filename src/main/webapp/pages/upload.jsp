<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>TalneZo - Ajouter un media</title></head><body>
<h1>Ajouter un media</h1>
<form method="post" action="${url_upload}" enctype="multipart/form-data">
<input type="hidden" name="id_compte" value="${sessionScope.compte.id_compte}"/>
<p>Type <select name="type" id="type" onchange="collections()">
<option value="pdf">pdf</option><option value="picture">photo</option><option value="video">vidéo</option><option value="music">musique</option>
</select></p>
<p>Collection <select name="fCollection" id="fCollection"></select></p>
<p>Fichier <input type="file" name="fichier"/></p>
<input type="submit" value="Envoyer"/>
</form>
<script>
function collections() {
    fetch("ActionCompte?action=get_collections&type=" + document.getElementById("type").value)
        .then(function (r) { return r.text(); })
        .then(function (html) { document.getElementById("fCollection").innerHTML = html; });
}
collections();
</script>
<a href="index.jsp">Accueil</a>
</body></html>
