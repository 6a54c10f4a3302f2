/*
 * Servlet that drives the account pages. GET requests pick a branch from the "action" parameter,
 * load data through the injected GestionMediaLocal bean, put it in request attributes and forward
 * to a JSP under pages/. POST requests create collections, log users in and register accounts. The
 * logged-in Compte is kept in the session attribute "compte": the login branch of processPost sets
 * it, and the GET branches read it to find the owner id. init seeds the database before any
 * request, so the registration form has countries to list.
 */
package TalneZo;

import java.io.IOException;
import java.util.Collection;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionCompte extends HttpServlet {

    /**
     * Container-injected local bean; every database read and write in this servlet goes through
     * it.
     */
    @EJB GestionMediaLocal gest;
 
   @Override
    public void init() throws ServletException {
        super.init();
        // Preparation de la base de donnees : le compte par defaut (id 1) puis les pays
        if(gest.getAllPays().isEmpty()){
            gest.creerComptes();
            gest.creerPays("France");
            gest.creerPays("Belgique");
            gest.creerPays("Suisse");
            gest.creerPays("Canada");
        }
    }
    
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
      // getSession(true) creates a session when none exists, so session is never null; its
      // "compte" attribute stays null until a login succeeds.
      HttpSession session=request.getSession(true);
     
      // Mon compte
      if(request.getParameter("action").equals("my_account")){
          
          RequestDispatcher dp = request.getRequestDispatcher("pages/my_account.jsp");
          dp.forward(request, response);
      }
      
      // Mes pdf
      else if(request.getParameter("action").equals("my_pdf")){
          // The type attribute tells the shared collection_index.jsp which media kind it lists.
          // The four my_* branches differ only in this string, which is also passed to
          // getCollections as the type_collection filter.
          request.setAttribute("type", "pdf");
          // The owner id is read from the session's Compte, so this branch needs a prior login;
          // getCollections filters on both that id and the type.
          Collection<CollectionMedia> col_medias = gest.getCollections("pdf",((Compte)session.getAttribute("compte")).getId_compte());
          request.setAttribute("collections", col_medias);
          
          RequestDispatcher dp = request.getRequestDispatcher("pages/collection_index.jsp");
          dp.forward(request, response);
      }
      
      // Mes photos
       else if(request.getParameter("action").equals("my_picture")){
          request.setAttribute("type", "picture");
          Collection<CollectionMedia> col_medias = gest.getCollections("picture",((Compte)session.getAttribute("compte")).getId_compte());
          request.setAttribute("collections", col_medias);
          RequestDispatcher dp = request.getRequestDispatcher("pages/collection_index.jsp");
          dp.forward(request, response);
      }
      
       // Mes videos
      else if(request.getParameter("action").equals("my_video")){
          request.setAttribute("type", "video");
          Collection<CollectionMedia> col_medias = gest.getCollections("video",((Compte)session.getAttribute("compte")).getId_compte());
          request.setAttribute("collections", col_medias);
          RequestDispatcher dp = request.getRequestDispatcher("pages/collection_index.jsp");
          dp.forward(request, response);
      }
      
       // Mes musiques
      else if(request.getParameter("action").equals("my_music")){
          request.setAttribute("type", "music");
          Collection<CollectionMedia> col_medias = gest.getCollections("music",((Compte)session.getAttribute("compte")).getId_compte());
          request.setAttribute("collections", col_medias);
          RequestDispatcher dp = request.getRequestDispatcher("pages/collection_index.jsp");
          dp.forward(request, response);
      }
      
      // Inscription
      else if(request.getParameter("action").equals("inscription")){
          // The registration form receives every country row from getAllPays to build its choice
          // list; the chosen id returns as id_pays in the POST branch.
          request.setAttribute("pays", gest.getAllPays());
          RequestDispatcher dp = request.getRequestDispatcher("pages/inscription.jsp");
          dp.forward(request, response);
      }
      
      // Ajouter un media 
      else if(request.getParameter("action").equals("upload")){
          // The upload page gets the upload servlet URL from Config, so its form posts the file to
          // FileUploadServlet rather than to this servlet.
          request.setAttribute("url_upload", Config.getUrlUpload());
          RequestDispatcher dp = request.getRequestDispatcher("pages/upload.jsp");
          dp.forward(request, response);
      }
      
      // Recuperation des collections  en fonction du type
      else if(request.getParameter("action").equals("get_collections") && !request.getParameter("type").equals("")){
          // Unlike the my_* branches, the media type comes from the request. The count is added so
          // that get_collection.jsp receives it ready-made.
          Collection<CollectionMedia> col_medias = gest.getCollections(request.getParameter("type"),((Compte)session.getAttribute("compte")).getId_compte());
          request.setAttribute("collections", col_medias);
          request.setAttribute("nb_collections", col_medias.size());
          
          RequestDispatcher dp = request.getRequestDispatcher("pages/get_collection.jsp");
          dp.forward(request, response);
      }
      
      // Recuperation des details de la collection 
      else if(
              request.getParameter("action").equals("get_details_collection") && 
              !request.getParameter("id_collection").equals("") && 
              !request.getParameter("type_collection").equals("") 
              ){
          // getCollection parses id_collection as an integer, so a non-numeric value raises
          // NumberFormatException.
          CollectionMedia col_media= gest.getCollection(request.getParameter("id_collection"));
          // Seul le compte proprietaire de la collection la consulte
          if(session.getAttribute("compte") == null || !col_media.getId_compte().getId_compte().equals(((Compte)session.getAttribute("compte")).getId_compte())){
              RequestDispatcher dp = request.getRequestDispatcher("pages/erreur.jsp");
              dp.forward(request, response);
              // The return ends processing after the error forward, so no details page is
              // forwarded as well.
              return;
          }
          request.setAttribute("libelle_collection", col_media.getLibelle_collection());
          
          // At most one of the four type checks matches, since each compares against a different
          // literal; an unknown type_collection forwards nowhere.
          if(request.getParameter("type_collection").equals("picture")){
              Collection<Photo> pictures = gest.getPhotos(request.getParameter("id_collection"));
              request.setAttribute("photos", pictures);
              
              RequestDispatcher dp = request.getRequestDispatcher("pages/collection_details_picture.jsp");
              dp.forward(request, response);
          }
          
           if(request.getParameter("type_collection").equals("pdf")){
              Collection<Pdf> pdfs = gest.getPdfs(request.getParameter("id_collection"));
              // Each type uses its own attribute name (photos, pdf, video, music), read by its
              // matching details JSP.
              request.setAttribute("pdf", pdfs);
              
              RequestDispatcher dp = request.getRequestDispatcher("pages/collection_details_pdf.jsp");
              dp.forward(request, response);
          }
           
            if(request.getParameter("type_collection").equals("video")){
              Collection<Video> videos = gest.getVideos(request.getParameter("id_collection"));
              request.setAttribute("video", videos);
              
              RequestDispatcher dp = request.getRequestDispatcher("pages/collection_details_video.jsp");
              dp.forward(request, response);
          }
           
            if(request.getParameter("type_collection").equals("music")){
              Collection<Music> musics = gest.getMusics(request.getParameter("id_collection"));
              request.setAttribute("music", musics);
              
              RequestDispatcher dp = request.getRequestDispatcher("pages/collection_details_music.jsp");
              dp.forward(request, response);
          }
           
          
      }
      
      // Recuperation d un pdf afin de le modifier
      else if(request.getParameter("action").equals("get_pdf") &&  !request.getParameter("id_pdf").equals("")){
          Pdf pdf_modif=gest.getPdf(request.getParameter("id_pdf"));
          // Ownership is traced from the pdf through its collection to the owning Compte, then
          // compared with the logged-in account, as for collections.
          if(session.getAttribute("compte") == null || !pdf_modif.getId_collection().getId_compte().getId_compte().equals(((Compte)session.getAttribute("compte")).getId_compte())){
              RequestDispatcher dp = request.getRequestDispatcher("pages/erreur.jsp");
              dp.forward(request, response);
              return;
          }
          request.setAttribute("pdf", pdf_modif);
          
          RequestDispatcher dp = request.getRequestDispatcher("pages/modif_pdf.jsp");
          dp.forward(request, response);
      }
      
      // Suppression d un media  
      else if(request.getParameter("action").equals("del_media") &&  !request.getParameter("id_media").equals("")){ 
          // delMedia parses id_media and checks ownership itself. It returns false without
          // deleting when the media is absent, no one is logged in, or another account owns it;
          // the boolean reaches the page as suppression_ok.
          request.setAttribute("suppression_ok", gest.delMedia(request.getParameter("id_media"),(Compte)session.getAttribute("compte")));
          
          RequestDispatcher dp = request.getRequestDispatcher("pages/collection_details_pdf.jsp");
          dp.forward(request, response);
      }
      
      // Aller dans le back office
      else if(request.getParameter("action").equals("bo")){
          // Only the account whose id equals Config.getAdmin() reaches bo.jsp; any other logged-in
          // account gets the error page.
          if(((Compte)session.getAttribute("compte")).getId_compte().equals(Config.getAdmin())){
              RequestDispatcher dp = request.getRequestDispatcher("pages/bo.jsp");
              dp.forward(request, response);
          }
          else{
              RequestDispatcher dp = request.getRequestDispatcher("pages/erreur.jsp");
              dp.forward(request, response);
          }
      }
      
    } 

    /**
     * Handles form submissions, choosing a branch by the action parameter as processRequest does.
     */
    protected void processPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        HttpSession session=request.getSession(true);
     
        // Creation d une nouvelle collection
        if(request.getParameter("action").equals("ajout_collection")){
            // The new collection is attached to the session's account, so the user must be logged
            // in.
            gest.addCollection( ((Compte)session.getAttribute("compte")),request.getParameter("libelle_collection"),request.getParameter("type_collection"));
            
            System.out.println("index.jsp?onglet=my_"+request.getParameter("type_collection"));
            // Forwarding to index.jsp with onglet=my_<type> reopens the matching tab; for example,
            // a picture collection gives onglet=my_picture, which matches the action names of
            // processRequest.
            RequestDispatcher dp =  request.getRequestDispatcher("index.jsp?onglet=my_"+request.getParameter("type_collection"));
            dp.forward(request, response);
            
        }
        
        // Connexion au site
        else if(request.getParameter("action").equals("login")){
            // login returns null for empty fields, when no row matches, and on any query error,
            // because its catch absorbs getSingleResult failures.
            Compte compte = gest.login(request.getParameter("email"),request.getParameter("password"));
            // On failure null is stored here, which also removes any previously logged-in account
            // from the session.
            session.setAttribute("compte", compte);
            
            RequestDispatcher dp = request.getRequestDispatcher(compte == null ? "pages/erreur.jsp" : "index.jsp");
            dp.forward(request, response);
        }
        
        // Inscription d un nouveau compte, refusee si l email existe deja
        else if(request.getParameter("action").equals("inscription")){
            // The email check runs first, so a duplicate address forwards to the error page and no
            // account is persisted.
            if(gest.verifExistsEmail(request.getParameter("email"))){
                RequestDispatcher dp = request.getRequestDispatcher("pages/erreur.jsp");
                dp.forward(request, response);
            }
            else{
                // The country is looked up by the submitted id_pays. addCompte converts
                // date_naissance with java.sql.Date.valueOf, which expects yyyy-mm-dd, and leaves
                // it unset when the field is empty.
                gest.addCompte(request.getParameter("email"),request.getParameter("password"),request.getParameter("nom"),request.getParameter("prenom"),
                        request.getParameter("adresse"),request.getParameter("complement"),request.getParameter("cp"),request.getParameter("ville"),
                        request.getParameter("tel_fixe"),request.getParameter("tel_portable"),request.getParameter("fax"),request.getParameter("date_naissance"),
                        gest.getPays(request.getParameter("id_pays")));
                
                RequestDispatcher dp = request.getRequestDispatcher("index.jsp");
                dp.forward(request, response);
            }
        }
    }
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // Every GET goes through processRequest.
        processRequest(request, response);
    } 

    
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // POSTs take the separate processPost path, so an action such as inscription shows the
        // form on GET and creates the account on POST.
        processPost(request,response);
    }

    
    @Override
    public String getServletInfo() {
        return "Short description";
    }

}
