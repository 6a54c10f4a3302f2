/*
 * A country lookup entity in the Pays table, with a generated id and a label. The named query
 * Pays.findAll returns every country, with ORDER BY 2 as its ordering clause.
 */
package TalneZo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name="Pays")
@NamedQueries (
		@NamedQuery(
				name = "Pays.findAll",
				query = "SELECT p FROM Pays p ORDER BY 2"
				)
			)
public class Pays implements Serializable
{
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	private Integer id_pays;
	private String libelle_pays;
	
	// The id has no setter; the provider fills it in only when the entity is persisted or loaded.
	public Integer getId_pays() {
		return id_pays;
	}
	public String getLibelle_pays() {
		return libelle_pays;
	}
	public void setLibelle_pays(String libelle_pays) {
		this.libelle_pays = libelle_pays;
	}
}
