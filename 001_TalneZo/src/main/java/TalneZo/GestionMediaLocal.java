package TalneZo;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface GestionMediaLocal 
{
	//Ajout collection
	Boolean addCollection(Compte compte, String libelle_collection, String type_collection);
	//Recuperer les collections
	Collection<CollectionMedia> getCollections(String type, Integer id_compte);
	//Recup pdf de la collection
	Collection<Pdf> getPdfs(String id_collection);
	//Ajout pdf
	Boolean addPdf(int id_collection, String url, String libelle);
	//Recup les musiques de la collection
	Collection<Music> getMusics(String id_collection);
	//Ajout music
	Boolean addMusic(int id_collection, String url, String libelle);
	//Recup tous les pays 
	Collection getAllPays();
	//REcupere un pays via id_pays
	Pays getPays(String id_pays);
	//Creer un pays dans la bdd
	void creerPays(String nom_pays);
	//Connexion au site
	Compte login(String email, String password);
	//Verifie l'email renseigné dans la page inscription
	boolean verifExistsEmail(String email);
	void creerComptes();
	void addCompte(String email, String password, String nom, String prenom, String adresse, String complement, String CP, String ville, String tel_fixe, String tel_portable, String fax, String date_naissance, Pays pays);
	Pdf getPdf(String id_pdf);
	Boolean delMedia(String id_media);
	Collection<Video> getVideos(String id_collection);
	Boolean addVideo(int id_collection, String url, String libelle);
	CollectionMedia getCollection(String id_collection);
}
