/*
 * A photo subtype of Media that adds a description column. It lives in its own table, whose
 * id_media key joins each row to its base media row.
 */
package TalneZo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;

@Entity
@PrimaryKeyJoinColumn(name="id_media")
public class Photo extends Media implements Serializable
{
	private String description_photo;

	public String getDescription_photo() {
		return description_photo;
	}
	public void setDescription_photo(String description_photo) {
		this.description_photo = description_photo;
	}
}
