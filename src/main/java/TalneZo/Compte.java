/*
 * JPA entity for one user account, mapped to a table by the persistence provider, with its key
 * generated on insert and its country held as a many-to-one reference to a Pays entity. It is a
 * plain field holder with no logic: the other fields are set through setters and read back only
 * where a getter exists. Several fields, password among them, have a setter but no getter, so code
 * outside the entity can write them but cannot read them.
 */
package TalneZo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Compte implements Serializable
{
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	private Integer id_compte;
	private String email;
	private String password;
	private String nom;
	private String prenom;
	private String adresse;
	private String complement;
	private String cp;
	private String ville;
	private String tel_fixe;
	private String tel_portable;
	private String fax;
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is dropped
	 * when stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date date_naissance;
	@Temporal(TemporalType.DATE)
	private Date date_inscription;
	//  plusieurs Comptes peuvent revenir au meme Pays...
	@ManyToOne
	private Pays id_pays;
	
	public Integer getId_compte() {
		return id_compte;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getNom() {
		return nom;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public String getPrenom() {
		return prenom;
	}
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}
	public void setComplement(String complement) {
		this.complement = complement;
	}
	public void setCp(String cp) {
		this.cp = cp;
	}
	public void setVille(String ville) {
		this.ville = ville;
	}
	public void setTel_fixe(String tel_fixe) {
		this.tel_fixe = tel_fixe;
	}
	public void setTel_portable(String tel_portable) {
		this.tel_portable = tel_portable;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setDate_naissance(Date date_naissance) {
		this.date_naissance = date_naissance;
	}
	public void setDate_inscription(Date date_inscription) {
		this.date_inscription = date_inscription;
	}
	public void setId_pays(Pays id_pays) {
		this.id_pays = id_pays;
	}
}
