package TalneZo;

import java.util.Collection;
import java.util.Date;

import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateful
public class GestionMediaBean implements GestionMediaLocal
{
	@PersistenceContext
	EntityManager em;
	Media media;
	Pdf pdf;
	Photo img;
	Video vid;
	Music musique;
	CollectionMedia collection;
	Pays pays;
	Compte account;
	
	/* Suppression d'un Media*/
	public Boolean delMedia(String id_media)
	{
		Media media_trouve = em.find(Media.class, Integer.parseInt(id_media));
		em.remove(media_trouve);
		return true;
	}
	
	/* LES COLLECTIONS...*/
	public Boolean addCollection(Compte compte, String libelle_collection, String type_collection)
	{
		try
		{
			collection = new CollectionMedia();
			collection.setId_compte(compte);
			collection.setLibelle_collection(libelle_collection);
			collection.setType_collection(type_collection);
			collection.setDate_collection(new Date());
			em.persist(collection);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}	
	
	public CollectionMedia getCollection(String id_collection)
	{
		CollectionMedia col = em.find(CollectionMedia.class, Integer.parseInt(id_collection));
		return col;
	}
	
	public Collection<CollectionMedia> getCollections(String type, Integer id_compte) 
	{
		Query query = em.createQuery("SELECT c FROM CollectionMedia as c WHERE id_compte=" + id_compte + " AND type_collection=:type");
		query.setParameter("type", type);
		Collection<CollectionMedia> result = query.getResultList();
		return result;

	}		
		
	/* LES PDFS...*/
	public Pdf getPdf(String id_pdf)
	{
		Pdf pdf_trouve = em.find(Pdf.class, Integer.parseInt(id_pdf));
		return pdf_trouve;
	}
	
	public Collection<Pdf> getPdfs(String id_collection) 
	{
		Query query = em.createQuery("SELECT p FROM Pdf p WHERE id_collection=" + Integer.parseInt(id_collection));
		Collection<Pdf> result = query.getResultList();
		return result;

	}	
		
	public Boolean addPdf(int id_collection, String url, String libelle)
	{
		pdf = new Pdf();
		pdf.setDate_media(new Date());
		pdf.setLibelle_media(libelle);
		pdf.setUrl_media(url);
		CollectionMedia col = em.find(CollectionMedia.class, id_collection);
		if (col==null)
		{
			return false;
		}
		pdf.setId_collection(col);
		em.persist(pdf);
		return true;
	}
	
	/* LES VIDEOS... */
	public Boolean addVideo(int id_collection, String url, String libelle)
	{
		vid = new Video();
		vid.setUrl_media(url);
		vid.setLibelle_media(libelle);
		vid.setDate_media(new Date());
		vid.setPreview(url.subSequence(0, url.lastIndexOf(".")) + "_preview.jpeg");
		CollectionMedia col = em.find(CollectionMedia.class, id_collection);
		if (col==null)
		{
			return false;
		}
		vid.setId_collection(col);
		em.persist(vid);
		return true;
	}
		
	public Collection<Video> getVideos(String id_collection) 
	{
		Query query = em.createQuery("SELECT v FROM Video v WHERE id_collection=" + Integer.parseInt(id_collection));
		Collection<Video> result = query.getResultList();
		return result;
	}	
	
	/* LES MUSIQUES... */
	public Collection<Music> getMusics(String id_collection) 
	{
		Query query = em.createQuery("SELECT m FROM Music m WHERE id_collection=" + Integer.parseInt(id_collection));
		Collection<Music> result = query.getResultList();
		return result;
	}	
		
	public Boolean addMusic(int id_collection, String url, String libelle)
	{
		musique = new Music();
		musique.setUrl_media(url);
		musique.setLibelle_media(libelle);
		musique.setDate_media(new Date());
		CollectionMedia col = em.find(CollectionMedia.class, id_collection);
		if (col==null)
		{
			return false;
		}
		musique.setId_collection(col);
		em.persist(musique);
		return true;
	}
	
	/* Recuperer la liste des pays */
	public Collection getAllPays()
	{
		Query query = em.createNamedQuery("Pays.findAll");
		Collection<Pays> result = query.getResultList();
		return result;
	}
	
	public Pays getPays(String id_pays)
	{
		Pays pays_trouve = em.find(Pays.class, Integer.parseInt(id_pays));
		return pays_trouve;
	}
	
	public void creerPays(String nom_pays)
	{
		/* PREPARATION DE LA BASE DE DONNEES
		 * Les Pays... */
		pays = new Pays();
		pays.setLibelle_pays(nom_pays);
		em.persist(pays);
	}
	
	/* La connexion au site */
	public Compte login(String email, String password)
	{
		if (!email.equals("") && !password.equals(""))
		{
			try
			{
				Query query = em.createQuery("SELECT c FROM Compte as c WHERE email=:email AND password=:password");
				query.setParameter("email", email);
				query.setParameter("password", password);
				return (Compte) query.getSingleResult();
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}		
	}
	
	/* Verifie si l'email renseigné dans le formulaire n'existe pas déja ... */
	public boolean verifExistsEmail(String email)
	{
		if (!email.equals(""))
		{
			try
			{
				Query query = em.createQuery("SELECT c FROM Compte as c WHERE email=:email");
				query.setParameter("email", email);
				return query.getResultList().size() >= 1;
			}
			catch (Exception e)
			{
				return false;
			}		
		}
		else
		{
			return false;
		}
	}
	
	/* Ajout d'un compte*/
	public void creerComptes()
	{

		// Ajout compte par defaut
		account = new Compte();
		account.setEmail("admin@mail.example");
		account.setPassword("CHANGE_ME");
		em.persist(account);
	}
	
	public void addCompte(String email, String password, String nom, String prenom, String adresse, String complement, String CP, String ville, String tel_fixe, String tel_portable, String fax, String date_naissance, Pays pays)
	{
		// Ajout compte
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
		if (date_naissance != null && !date_naissance.equals(""))
		{
			account.setDate_naissance(java.sql.Date.valueOf(date_naissance));
		}
		account.setId_pays(pays);
		account.setDate_inscription(new Date());
		em.persist(account);

	}
}
