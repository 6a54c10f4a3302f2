/*
 * Local EJB contract that the servlets call for all account, country, collection and media
 * persistence. Ids are String where they come straight from request parameters and int where the
 * upload servlet has already parsed them.
 */
package TalneZo;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface GestionMediaLocal {

    //Action compte utilisateur (pdf, photo, video)
    Boolean addCollection(Compte compte,String libelle_collection,String type_collection);
    /**
     * The type must match the stored type_collection values, such as the pdf, picture, video and
     * music strings sent by the pages.
     */
    Collection<CollectionMedia> getCollections(String type,Integer id_compte);
    Collection<Pdf> getPdfs(String id_collection);
    Boolean addPdf(int id_collection,String  url,String libelle);
    /**
     * Raw Collection whose elements are Pays rows.
     */
    Collection getAllPays();
    Pays getPays(String id_pays);
    void creerPays(String nom_pays);
    Compte login(String email,String password);
    boolean verifExistsEmail(String email);
    /**
     * Creates the default account; ActionCompte.init calls it only when no country exists yet.
     */
    void creerComptes();
    void addCompte(String email, String password, String nom, String prenom, String adresse, String complement, String CP, String ville, String tel_fixe, String tel_portable, String fax, String date_naissance,Pays pays);
    Pdf getPdf(String id_pdf);
    /**
     * Returns false instead of deleting when the media is missing or the given account does not
     * own it.
     */
    Boolean delMedia(String id_media,Compte compte);
    Collection<Video> getVideos(String id_collection);
    Boolean addVideo(int id_collection, String url, String libelle);
    CollectionMedia getCollection(String id_collection);
    Boolean addPhoto(int id_collection, String url, String libelle);
    Collection<Photo> getPhotos(String id_collection);
    Collection<Music> getMusics(String id_collection);
    Boolean addMusic(int id_collection, String url, String libelle);
    
}
