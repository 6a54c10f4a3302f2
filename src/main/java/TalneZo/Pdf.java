/*
 * A PDF subtype of Media that adds a comment column. It lives in its own table and joins to media
 * through the shared id_media key.
 */
package TalneZo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;

@Entity
@PrimaryKeyJoinColumn(name = "id_media")
public class Pdf extends Media implements Serializable
{
	private String commentaire_pdf;

	public String getCommentaire_pdf() {
		return commentaire_pdf;
	}
	public void setCommentaire_pdf(String commentaire_pdf) {
		this.commentaire_pdf = commentaire_pdf;
	}
}
