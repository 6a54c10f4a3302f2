/*
 * Takes queue messages that name an uploaded media file and runs ffmpeg twice on it, once for a
 * JPEG preview frame and once for an FLV copy. It then saves a Video in the collection that the
 * message names. Each message carries the string properties fichier (local path), url (public
 * path), libelle and id_collection. Output file paths come from fichier and the stored URLs come
 * from url, in both cases by replacing the extension. Any exception is caught and printed, so
 * onMessage returns normally and auto-acknowledge consumes the message.
 */
package TalneZo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import mmbase.util.externalprocess.CommandLauncher;

@MessageDriven(mappedName="jms/EncodageFLV", activationConfig={
  @ActivationConfigProperty(propertyName="acknowledgeMode", propertyValue="Auto-acknowledge"),
  @ActivationConfigProperty(propertyName="destinationType", propertyValue="javax.jms.Queue")
})
public class JMSEncodageBean implements MessageListener
{
	// The container injects this entity manager, which is used for the collection lookup and the
	// video insert.
	@PersistenceContext
	EntityManager em;
   
	public void onMessage(Message message)
    {
		// Messages of any other type are ignored. Only string properties are read; the object body
		// is never used.
		if (message instanceof ObjectMessage)
		{
			try 
			{
				ByteArrayOutputStream errorStream = new ByteArrayOutputStream();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				ObjectMessage obj_recu = (ObjectMessage)message;
				String fich = obj_recu.getStringProperty("fichier");
				CommandLauncher launcher = new CommandLauncher("encoder");
				// Cuts the path at its last dot, so /tmp/clip.avi becomes /tmp/clip_preview.jpeg.
				// If the path has no dot, lastIndexOf returns -1, subSequence throws, and control
				// goes to the catch.
				String preview = fich.subSequence(0, fich.lastIndexOf(".")) + "_preview.jpeg";
				String flv = fich.subSequence(0, fich.lastIndexOf(".")) + ".flv";
				// Takes a single frame two seconds in, scales it to 426x350, and writes it as
				// MJPEG to the preview file, overwriting any existing file (-y).
				launcher.execute(new String[]{Config.getFfmpeg(),"-i",fich,"-vframes","1","-f","mjpeg","-ss","2","-t","1","-r","1","-s","426x350","-y",preview,});
				// Re-encodes the file to FLV at 320x240 with 22050 Hz audio.
				launcher.execute(new String[]{Config.getFfmpeg(),"-i",fich,"-ar","22050","-ab","32","-f","flv","-s","320x240",flv,});
				// Only standard output is echoed below. The error stream is closed without being
				// read.
				launcher.waitAndRead(outputStream, errorStream);
				BufferedReader output = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(outputStream.toByteArray()), "UTF-8")) ;
				String line = output.readLine();
				while(line != null)
				{
					System.out.println(line);
					line = output.readLine();
				}
				outputStream.close();
				errorStream.close();
				String url = obj_recu.getStringProperty("url");
				String fflv = url.subSequence(0, url.lastIndexOf(".")) + ".flv";
				String prev = url.subSequence(0, url.lastIndexOf(".")) + "_preview.jpeg";
				Video vid = new Video();
				vid.setUrl_media(fflv);
				vid.setLibelle_media(obj_recu.getStringProperty("libelle"));
				vid.setDate_media(new Date());
				vid.setPreview(prev);
				// If id_collection is missing or not numeric, parseInt throws. If the id is
				// unknown, find returns null, the video is not saved, and the source file is still
				// deleted.
				CollectionMedia col = em.find(CollectionMedia.class, Integer.parseInt(obj_recu.getStringProperty("id_collection")));
				if (col != null)
				{
					vid.setId_collection(col);
					em.persist(vid);
				}
				// Only the uploaded source file is removed; the generated FLV and preview files
				// remain.
				File fic = new File(fich);
				fic.delete();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}
	}
}
