/*
 * A stored collection that groups media and is tied to one account. It holds a generated id, a
 * date-only creation field, a label and a type string. Each media item refers back to it through
 * its own many-to-one link. The message bean looks a collection up by id before it attaches a new
 * video to it.
 */
package TalneZo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class CollectionMedia implements Serializable
{
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	private Integer id_collection;
	/**
	 * Only the date part is stored, so any time of day is lost.
	 */
	@Temporal(TemporalType.DATE)
	private Date date_collection;
	private String libelle_collection;
	private String type_collection;
	/**
	 * Links the collection to a single account through a one-to-one mapping.
	 */
	@OneToOne
	private Compte id_compte;
	
	public Compte getId_compte() {
		return id_compte;
	}
	public void setId_compte(Compte id_compte) {
		this.id_compte = id_compte;
	}
	public Date getDate_collection() {
		return date_collection;
	}
	public void setDate_collection(Date date_collection) {
		this.date_collection = date_collection;
	}
	public Integer getId_collection() {
		return id_collection;
	}
	public void setId_collection(Integer id_collection) {
		this.id_collection = id_collection;
	}
	public String getLibelle_collection() {
		return libelle_collection;
	}
	public void setLibelle_collection(String libelle_collection) {
		this.libelle_collection = libelle_collection;
	}
	public String getType_collection() {
		return type_collection;
	}
	public void setType_collection(String type_collection) {
		this.type_collection = type_collection;
	}
}
