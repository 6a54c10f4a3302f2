/*
 * The base stored media item, mapped to the media table with JOINED inheritance. Each subclass
 * (Music, Pdf, Photo, Video) keeps its own fields in a separate table that joins on id_media. The
 * base holds a generated id, a date-only date, a label, a URL and a many-to-one link to its
 * CollectionMedia. Subclasses add type-specific fields through plain accessors.
 */
package TalneZo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
// nom de la table si le nom de l'objet est different de celui de la table...
@Table(name = "media")
@Inheritance(strategy = InheritanceType.JOINED)
public class Media implements Serializable
{
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id_media;
	/**
	 * Only the date is stored, with no time of day.
	 */
	@Temporal(TemporalType.DATE)
	private Date date_media;
	private String libelle_media;
	private String url_media;
	//  plusieurs Medias peuvent revenir a la meme Collection...
	@ManyToOne
	private CollectionMedia id_collection;
	
	/**
	 * JPA needs this no-argument constructor to build entities from loaded rows.
	 */
	public Media()
	{}
	
	/**
	 * The label is left unset, and the id is assigned when the entity is persisted.
	 */
	public Media(Date date_media, String url_media, CollectionMedia id_collection)
	{
		this.date_media = date_media;
		this.url_media = url_media;
		this.id_collection = id_collection;
	}
	
	public CollectionMedia getId_collection() {
		return id_collection;
	}
	public void setId_collection(CollectionMedia id_collection) {
		this.id_collection = id_collection;
	}
	public Date getDate_media() {
		return date_media;
	}
	public void setDate_media(Date date_media) {
		this.date_media = date_media;
	}
	public Integer getId_media() {
		return id_media;
	}
	public void setId_media(Integer id_media) {
		this.id_media = id_media;
	}
	public String getLibelle_media() {
		return libelle_media;
	}
	public void setLibelle_media(String libelle_media) {
		this.libelle_media = libelle_media;
	}
	public String getUrl_media() {
		return url_media;
	}
	public void setUrl_media(String url_media) {
		this.url_media = url_media;
	}
}
