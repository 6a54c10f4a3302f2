/*
 * A music subtype of Media with artist, album and title columns in its own table, joined on
 * id_media. The named query Music.findAll returns every music entry, with ORDER BY 1 as its
 * ordering clause.
 */
package TalneZo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrimaryKeyJoinColumn;

@Entity
@PrimaryKeyJoinColumn(name="id_media")
@NamedQueries (
	@NamedQuery(
	name = "Music.findAll",
	query = "SELECT m FROM Music m ORDER BY 1"
	)
)

public class Music extends Media implements Serializable
{
	private String nom_artiste;
	private String album;
	private String titre;

	public Music()
	{}
	
	// Sets only the three music fields. The date, URL, label and collection inherited from Media
	// stay null until they are set.
	public Music(String nom_artiste, String album, String titre)
	{
		this.nom_artiste = nom_artiste;
		this.album = album;
		this.titre = titre;
	}
	
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public String getNom_artiste() {
		return nom_artiste;
	}
	public void setNom_artiste(String nom_artiste) {
		this.nom_artiste = nom_artiste;
	}
	public String getTitre() {
		return titre;
	}
	public void setTitre(String titre) {
		this.titre = titre;
	}
}
