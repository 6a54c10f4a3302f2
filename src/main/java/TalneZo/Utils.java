package TalneZo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Outils sur les fichiers uploades
 */
public class Utils {

    //Retourne un nom de fichier sans caractere dangereux pour le stockage
    public static String cleanName(String name){
        // Each character outside A-Z, a-z, 0-9, dot, underscore and hyphen becomes "_", so "a
        // b/c.pdf" gives "a_b_c.pdf".
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    //Copie le fichier source vers la destination
    public static void copyFile(File source,File destination) throws IOException{
        // An existing destination is overwritten.
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
