<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:if test="${nb_collections == 0}"><option value="">Aucune collection</option></c:if>
<c:forEach var="col" items="${collections}"><option value="${col.id_collection}">${col.libelle_collection}</option>
</c:forEach>
