package TalneZo;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * EJB realisant l'ensemble des critere de la gestion de media
 */
@Stateful
public class GestionMediaBean implements GestionMediaLocal {
    /**
     * Stateful bean. The fields below are scratch holders that each add or create call overwrites.
     */
    @PersistenceContext EntityManager em;

    //Critere sur les medias(pdf, photo, video)
    Media media;
    Pdf pdf;
    Photo img;
    Video vid;
    Music musique;
    CollectionMedia collection;

    //Critere sur les comptes utilisateurs
    Pays pays;
    Compte account;

    /**
     * Supprime le media correspondant a l'id en parametre, s'il appartient au compte
     * @param id_media
     * @param compte
     * @return Une confirmation
     */
    public Boolean delMedia(String id_media,Compte compte){
        // parseInt throws on a non-numeric id. An unknown id, a null account or another owner's
        // media returns false with nothing removed.
        Media media_trouve = em.find(Media.class, Integer.parseInt(id_media));
        if (media_trouve == null || compte == null || !media_trouve.getId_collection().getId_compte().getId_compte().equals(compte.getId_compte()))
            return false;
        // Removing through the Media type covers pdf, photo, video and music alike.
        em.remove(media_trouve);

        return true;
    }
    
    /**
     * Ajoute une nouvelle collection en base
     * @param compte
     * @param libelle_collection
     * @param type_collection
     * @return Une confirmation
     */
    public Boolean addCollection(Compte compte,String libelle_collection,String type_collection){
        // Any error here returns false. persist may defer database errors until flush or commit,
        // so true does not promise the row was written.
        try{
            collection = new CollectionMedia();
            collection.setId_compte(compte);
            collection.setLibelle_collection(libelle_collection);
            collection.setType_collection(type_collection);
            collection.setDate_collection(new java.util.Date());
        
            em.persist(collection);
        }
        catch (Exception e){
            return false;
        }

        return true;
    }

    /**
     * Retourne la collection en fonction de son id
     * @param id_collection
     * @return L'objet
     */
    public CollectionMedia getCollection(String id_collection){
        // find returns null for an unknown id; a non-numeric id throws.
        return em.find(CollectionMedia.class, Integer.parseInt(id_collection));
    }

    /**
     * Retourne toutes les collections appartenant a un utilisateurs
     * @param type
     * @param id_compte
     * @return
     */
    public Collection<CollectionMedia> getCollections(String type,Integer id_compte){
        // Matches the type string exactly. No match gives an empty list, not null.
        Query query = em.createQuery("SELECT c FROM CollectionMedia as c WHERE c.id_compte.id_compte="+id_compte+" AND c.type_collection=:type");
        query.setParameter("type", type);
        Collection<CollectionMedia> result=query.getResultList();

        return result;
    }

    /**
     * Retourne tous les pdfs appartenant a cette collection
     * @param id_collection
     * @return
     */
    public Collection<Pdf> getPdfs(String id_collection){
        // The id is parsed to an int before it goes into the query text, so only a number reaches
        // it; anything else throws.
        Query query = em.createQuery("SELECT p FROM Pdf p WHERE p.id_collection.id_collection="+Integer.parseInt(id_collection));
        Collection<Pdf> result=query.getResultList();
        return result;
    }

    /**
     * Retourne le pdf en fonction de son id
     * @param id_pdf
     * @return
     */
    public Pdf getPdf(String id_pdf){
        return em.find(Pdf.class, Integer.parseInt(id_pdf));
    }

    /**
     * Ajoute un pdf
     * @param id_collection
     * @param url
     * @param libelle
     * @return Une confirmation
     */
    public Boolean addPdf(int id_collection,String  url,String libelle){
        // The media is built before the collection lookup. An unknown collection returns false and
        // nothing is persisted.
        pdf=new Pdf();
        pdf.setDate_media(new java.util.Date());
        pdf.setLibelle_media(libelle);
        pdf.setUrl_media(url);

        CollectionMedia col = em.find(CollectionMedia.class, id_collection);
        if (col == null)
            return false;

        pdf.setId_collection(col);

        em.persist(pdf);
        return true;
    }

    /**
     * Ajoute une video
     * @param id_collection
     * @param url
     * @param libelle
     * @return Une confirmation
     */
    public Boolean addVideo(int id_collection,String  url,String libelle){
        vid=new Video();
        vid.setUrl_media(url);
        vid.setLibelle_media(libelle);
        vid.setDate_media(new java.util.Date());
        // The preview name replaces the last extension; "3_7_clip.flv" gives
        // "3_7_clip_preview.jpeg". A name with no dot makes subSequence throw.
        vid.setPreview(url.subSequence(0, url.lastIndexOf(".")) + "_preview.jpeg");

        CollectionMedia col = em.find(CollectionMedia.class, id_collection);
        if (col == null)
            return false;

        vid.setId_collection(col);

        em.persist(vid);
        return true;
    }
    
    /**
     * Retourne toutes les videos attachees a la collection
     * @return
     */
    public Collection<Video> getVideos(String id_collection){
        Query query = em.createQuery("SELECT v FROM Video v WHERE v.id_collection.id_collection="+Integer.parseInt(id_collection));
        Collection<Video> result=query.getResultList();
        return result;
    }

    /**
     * Ajoute une image
     * @param id_collection
     * @param url
     * @param libelle
     * @return Une confirmation
     */
    public Boolean addPhoto(int id_collection,String  url,String libelle ){
        img=new Photo();
        img.setUrl_media(url);
        img.setLibelle_media(libelle);
        img.setDate_media(new java.util.Date());

        CollectionMedia col = em.find(CollectionMedia.class, id_collection);
        if (col == null)
            return false;

        img.setId_collection(col);

        em.persist(img);
        return true;
    }

    /**
     * Retourne toutes les images de la collection
     * @param id_collection
     * @return
     */
    public Collection<Photo> getPhotos(String id_collection){
         Query query = em.createQuery("SELECT p FROM Photo p WHERE p.id_collection.id_collection="+Integer.parseInt(id_collection));
        Collection<Photo> result=query.getResultList();
        return result;
        }

    /**
     * Retourne toutes les musiques de la collection
     * @param id_collection
     * @return
     */
    public Collection<Music> getMusics(String id_collection){
        Query query = em.createQuery("SELECT m FROM Music m WHERE m.id_collection.id_collection="+Integer.parseInt(id_collection));
        Collection<Music> result=query.getResultList();
        return result;
    }

    /**
     * Ajoute une musique
     * @param id_collection
     * @param url
     * @param libelle
     * @return Une confirmation
     */
    public Boolean addMusic(int id_collection,String  url,String libelle){
        musique=new Music();
        musique.setUrl_media(url);
        musique.setLibelle_media(libelle);
        musique.setDate_media(new java.util.Date());

        CollectionMedia col = em.find(CollectionMedia.class, id_collection);
        if (col == null)
            return false;

        musique.setId_collection(col);

        em.persist(musique);
        return true;
    }

    /**
     * Retourne tous les pays
     * @return
     */
    public Collection getAllPays(){
        // ActionCompte.init uses an empty result as its signal to seed the data.
        Query query = em.createNamedQuery("Pays.findAll");
        Collection<Pays> result=query.getResultList();
        return result;
    }

    /**
     * Retourne un pays
     * @param id_pays
     * @return
     */
    public Pays getPays(String id_pays){
        // A null or non-numeric id throws NumberFormatException.
        return em.find(Pays.class, Integer.parseInt(id_pays));
    }

    /**
     * Cree un pays
     * @param nom_pays
     */
    public void creerPays(String nom_pays) {
        pays = new Pays();
        pays.setLibelle_pays(nom_pays);

        em.persist(pays);
    }

    /**
     * Tente de se connecter avec les idengtifiants en parametre
     * @param email
     * @param password
     * @return Une confirmation
     */
    public Compte login(String email,String password) {
        // Empty fields return null without querying.
        if (email.equals("") || password.equals("")) return null;
        try{
             Query query = em.createQuery("SELECT c FROM Compte as c WHERE c.email=:email AND c.password=:password");
             query.setParameter("email", email);
             query.setParameter("password", password);
            // getSingleResult throws when no account matches or when several share this email and
            // password; both cases end as null.
            Compte resultat= (Compte) query.getSingleResult();
            return resultat;
        }
        catch(Exception e){
            return null;
        }
    }

    /**
     * Verifie qu'un compte utilisaterur avec cette vemail existe deja
     * @param email
     * @return Une confirmation
     */
    public boolean verifExistsEmail(String email) {
        // An empty email, or any query failure, is reported as not existing, so the registration
        // goes ahead.
        if (email.equals("")) return false;
        try {
            Query query = em.createQuery("SELECT c FROM Compte as c WHERE c.email=:email");
            query.setParameter("email", email);
            List result=query.getResultList();

            return result.size()>=1 ? true:false;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Créé un compte par defaut
     */
    public void creerComptes() {
        
        // Only email and password are set; every other field, date_inscription included, stays
        // null. Called from ActionCompte.init when no country exists.
        account = new Compte();
        account.setEmail("compte.admin@site.example");
        account.setPassword("CHANGE_ME");

        em.persist(account);
    }

    /**
     * Cree un compte
     * @param email
     * @param password
     * @param nom
     * @param prenom
     * @param adresse
     * @param complement
     * @param CP
     * @param ville
     * @param tel_fixe
     * @param tel_portable
     * @param fax
     * @param date_naissance
     * @param pays
     */
    public void addCompte(String email, String password, String nom, String prenom, String adresse, String complement, String CP, String ville, String tel_fixe, String tel_portable, String fax, String date_naissance,Pays pays) {

       account = new Compte();
       account.setEmail(email);
       account.setPassword(password);
       account.setNom(nom);
       account.setPrenom(prenom);
       account.setAdresse(adresse);
       account.setComplement(complement);
       account.setCp(CP);
       account.setVille(ville);
       account.setTel_fixe(tel_fixe);
       account.setTel_portable(tel_portable);
       account.setFax(fax);
       // Must be yyyy-mm-dd for java.sql.Date.valueOf, which otherwise throws
       // IllegalArgumentException. Null or empty leaves the date unset.
       if (date_naissance !=null && !date_naissance.equals("")) {
            account.setDate_naissance(java.sql.Date.valueOf(date_naissance));
       }

       account.setId_pays(pays);

       // The registration date is the server time when the account is created.
       account.setDate_inscription(new java.util.Date());

       em.persist(account);
    }
}
