/*
 * Receives a multipart file upload and writes the file to the temporary upload directory. It then
 * checks that the target collection belongs to the logged-in account. Next it copies the file into
 * the permanent media directory under a name built from the account id, collection id and original
 * name, and records it through GestionMediaLocal according to the submitted type. Videos are not
 * recorded here: their path, name, collection id and label go in a JMS message to the EncodageFLV
 * queue. A FileUploadListener is stored in the session under LISTENER, so other requests of the
 * same session can read upload progress.
 */
package TalneZo;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class FileUploadServlet extends HttpServlet implements Servlet {

    /**
     * Queue and factory are injected by the container from the jms/EncodageFLV resources; only
     * sendJMSMessageToEncodageFLV uses them.
     */
    @Resource(name = "jms/EncodageFLV", lookup = "jms/EncodageFLV")
    private Queue encodageFLV;
    @Resource(name = "jms/EncodageFLVFactory")
    private ConnectionFactory encodageFLVFactory;
    @EJB GestionMediaLocal gest;

    private static final long serialVersionUID = 2740693677625051632L;

    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws ServletException,
                                                               IOException
    {
        HttpSession session = request.getSession();  
        FileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        
        // Listener de progression de l'upload, accessible depuis la session
        FileUploadListener listener = new FileUploadListener();   
        
        // The listener goes into the session before parseRequest, because progress is reported
        // while parsing runs.
        session.setAttribute("LISTENER", listener);   
        upload.setProgressListener(listener);    
        
        List uploadedItems = null;
        FileItem fileItem = null;
        String libelle="";
        // Uploaded bytes land in the temporary directory first; the permanent copy is made only
        // after the ownership check.
        String filePath = Config.getTemporaryUpload();
        String type_collection="";
        int id_collection=0;
        int id_compte=0;
        File uploadedFile=null;
        String myFileName="";
        try {
            // Headers, including the file name, are decoded as ISO-8859-1; the label step below
            // re-reads those bytes as UTF-8.
            upload.setHeaderEncoding("ISO-8859-1");
            uploadedItems = upload.parseRequest(request);
            Iterator i = uploadedItems.iterator();
      String myFullFileName = "";
            // Form fields and the file may arrive in any order, so all values are gathered before
            // any is used. If several file parts come, each is written, but only the last name
            // remains in myFileName and libelle.
            while (i.hasNext()) {
                fileItem = (FileItem) i.next();
                if (!fileItem.isFormField()) {
                    // Empty file parts are skipped, which leaves myFileName empty.
                    if (fileItem.getSize() > 0) {
                        
                        myFullFileName = fileItem.getName();

                        // Get just the file name, not the whole path.
                        String slashType = (myFullFileName.lastIndexOf("\\") > 0) ? "\\" :
                                           "/";
                        // Keeps the text after the last backslash or slash, so C:\docs\a.pdf and
                        // /home/u/a.pdf both give a.pdf. With no separator the index is -1 and the
                        // whole name is kept.
                        int startIndex =
                            Math.max(myFullFileName.lastIndexOf(slashType), myFullFileName.lastIndexOf("/"));
                        myFileName =
                                myFullFileName.substring(startIndex + 1,
                                                         myFullFileName.length());
                        uploadedFile =
                                new File(filePath, myFileName);
                     fileItem.write(uploadedFile);
                    
                        // Example: é sent as the UTF-8 bytes C3 A9 is first read as two Latin-1
                        // characters, and this step turns them back into é.
                        libelle = new String(myFileName.getBytes("ISO-8859-1"),"UTF-8");
                        
                        }
                }
                else
                {   
                    if (fileItem.getFieldName().equals("type"))
                    {
                        type_collection=fileItem.getString();
                    }
                    if (fileItem.getFieldName().equals("fCollection"))
                    {
                        // A non-numeric fCollection or id_compte throws NumberFormatException,
                        // which the generic catch below only prints.
                        id_collection=Integer.parseInt(fileItem.getString());
                    }
                    if (fileItem.getFieldName().equals("id_compte"))
                    {
                        id_compte=Integer.parseInt(fileItem.getString());
                    }
                }
            }
     
            // L'envoi n'est accepte que dans une collection du compte connecte
            Compte compte = (Compte) session.getAttribute("compte");
            // The request goes to the error page in three cases: no logged-in account, an
            // id_compte field that differs from the session account's id, or a collection whose
            // owner differs from that id.
            if (compte == null || compte.getId_compte() != id_compte || gest.getCollection(""+id_collection).getId_compte().getId_compte() != id_compte)
            {
                request.getRequestDispatcher("pages/erreur.jsp").forward(request, response);
                return;
            }
            String dossier_temp=Config.getTemporaryUpload()+"//";
            String dossier_stockage=Config.getDirectoryUpload()+"//";
            // Prefixing the ids gives names such as 3_7_photo.jpg for account 3 and collection 7,
            // before Utils.cleanName is applied.
            String nom_final= Utils.cleanName(""+id_compte+"_"+id_collection+"_"+libelle);
             
            // The temporary file is copied, not moved, from dossier_temp to dossier_stockage.
            Utils.copyFile(new File(dossier_temp+myFileName),new File(dossier_stockage+nom_final));
        // Picture, pdf and music rows are stored under nom_final; any other type is copied but not
        // recorded.
        if (type_collection.equals("picture"))
        {    
            gest.addPhoto(id_collection, nom_final,libelle);
        }
        else if (type_collection.equals("pdf"))
        {    
            gest.addPdf(id_collection, nom_final,libelle);
        }
        else if (type_collection.equals("music"))
        {    
            gest.addMusic(id_collection, nom_final,libelle);
        }
        else if (type_collection.equals("video"))
        {
            // The full storage path and the bare stored name travel as the fichier and url
            // properties for the queue consumer.
            sendJMSMessageToEncodageFLV(dossier_stockage+nom_final, nom_final,id_collection,libelle);
        }

      System.out.println("Filename="+myFullFileName+",fGroup="+"lkk"+",Upload=Submit"+" "+"Query,"+"file="+myFullFileName+
      ",name="+myFullFileName+",width="+","+"height="+","+"type="+"jpg");

        }
        catch (FileUploadException e) {
        e.printStackTrace();
        }
        catch (Exception e) {
            // Parsing, I/O, JMS and number errors all end here with only a stack trace, so the
            // client receives no error page.
            e.printStackTrace();
        }
    }
    private Message createJMSMessageForjmsEncodageFLV(Session session, String fichier,String url,int id_collection,String libelle) throws JMSException {
        // The ObjectMessage carries no object body; all of its data is in typed properties.
        ObjectMessage om = session.createObjectMessage();
        om.setStringProperty("fichier",fichier);
        om.setStringProperty("url",url);
        om.setStringProperty("libelle",libelle);
        om.setIntProperty("id_collection",id_collection);

        return om;
    }

    private void sendJMSMessageToEncodageFLV(String fichier,String url,int id_collection,String libelle) throws JMSException {
        Connection connection = null;
        Session session = null;
        try {
            connection = encodageFLVFactory.createConnection();
            // Non-transacted session with automatic acknowledgement.
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer messageProducer = session.createProducer(encodageFLV);
            messageProducer.send(createJMSMessageForjmsEncodageFLV(session,fichier,url,id_collection,libelle));
        } finally {
            if (session != null) {
                try {
                    session.close();
                } catch (JMSException e) {
                    Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Cannot close session", e);
                }
            }
            if (connection != null) {
                connection.close();
            }
        }
    }
}
