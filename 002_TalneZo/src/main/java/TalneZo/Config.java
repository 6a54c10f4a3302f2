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
        return "c:/ffmpeg.exe";
    }

    //Retourne l'emplacement de stockage temporaire pour les uploads
    public static String getTemporaryUpload(){
        return "C://Program Files (x86)//glassfish-v2.1//domains//domain2//docroot//medias_temp";
    }

     //Retourne l'emplacement de stockage des medias
    public static String getDirectoryUpload(){
        return "C://Program Files (x86)//glassfish-v2.1//domains//domain2//docroot//medias";
    }

     //Retourne l'id de l'admin du site
    public static int getAdmin(){
        return 1;
    }
}
