package TalneZo;

/**
 * Classe de configuration permettant de gérer les différente valeur de configuration du site
 */
public class Config {

    //Retourne l'url du servlet d'upload
    public static String getUrlUpload(){
        return "http://localhost:8097/TalneZo-war/FileUploadServlet";
    }

    //Retourne la localisation de ffmpeg pour la conversion et le preview des videos
    public static String getFfmpeg(){
        return "/usr/bin/ffmpeg";
    }

    //Retourne l'emplacement de stockage temporaire pour les uploads
    public static String getTemporaryUpload(){
        // Built from the application server instance root property. If that property is unset, the
        // path begins with "null".
        return System.getProperty("com.sun.aas.instanceRoot")+"/docroot/medias_temp";
    }

     //Retourne l'emplacement de stockage des medias
    public static String getDirectoryUpload(){
        return System.getProperty("com.sun.aas.instanceRoot")+"/docroot/medias";
    }

     //Retourne l'id de l'admin du site
    public static int getAdmin(){
        // Compared with the session account id to open the back office.
        return 1;
    }
}
