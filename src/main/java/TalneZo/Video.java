/*
 * A video subtype of Media that adds a duration string and a preview image path, in its own table
 * joined on id_media. The message bean sets preview but leaves the duration unset.
 */
package TalneZo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;

@Entity
@PrimaryKeyJoinColumn(name="id_media")
public class Video extends Media implements Serializable
{
	private String duree_video;
	/**
	 * Holds the preview JPEG URL, built from the upload's url by replacing its extension with
	 * _preview.jpeg.
	 */
	private String preview;

	public String getDuree_video() {
		return duree_video;
	}
	public void setDuree_video(String duree_video) {
		this.duree_video = duree_video;
	}
	public String getPreview() {
		return preview;
	}
	public void setPreview(String preview) {
		this.preview = preview;
	}
}
