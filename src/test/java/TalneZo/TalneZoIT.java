/*
 * Integration tests that drive the deployed web application over HTTP at localhost:8097 and assert
 * on the returned HTML. Each Navigateur owns its own cookie store, so each instance acts as a
 * separate logged-in or anonymous user. The tests build on one another's helpers: an account is
 * registered and logged in, a collection is created, and then files are uploaded, listed,
 * downloaded and deleted. Access is also tried from a second account. Unique emails, labels and
 * multipart boundaries come from System.nanoTime, so runs against the same database do not
 * collide.
 */
package TalneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Tests des actions de TalneZo par HTTP, contre la war deployee sur Payara par server.sh
 */
class TalneZoIT {

    static final String SITE = "http://localhost:8097";
    /**
     * Pages and servlets live under APP, while uploaded media are fetched from SITE, the server
     * root, as the /medias/ links show.
     */
    static final String APP = SITE + "/TalneZo-war/";

    /** Un utilisateur et sa session (cookie JSESSIONID) */
    static class Navigateur {
        /**
         * The CookieManager keeps the session cookie for this instance only. With NORMAL,
         * redirects are followed, so each call returns the final page after a POST-redirect.
         */
        final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();

        /**
         * Returns the raw response without checking its status. It is used where a test checks the
         * status itself, such as the 404, or compares bytes.
         */
        HttpResponse<byte[]> envoyer(HttpRequest.Builder requete) throws Exception {
            return client.send(requete.build(), HttpResponse.BodyHandlers.ofByteArray());
        }

        String get(String url) throws Exception {
            HttpResponse<byte[]> r = envoyer(HttpRequest.newBuilder(URI.create(url)));
            assertEquals(200, r.statusCode(), url);
            return new String(r.body(), StandardCharsets.UTF_8);
        }

        /**
         * The parameters are appended unencoded, so callers must pass an already valid query
         * string.
         */
        String action(String parametres) throws Exception {
            return get(APP + "ActionCompte?" + parametres);
        }

        /**
         * champs alternates name and value, and only the values are URL-encoded. For example,
         * ("action","login","email","a@b") gives "action=login&email=a%40b". An odd count throws
         * ArrayIndexOutOfBoundsException when the loop reaches the last name.
         */
        String post(String... champs) throws Exception {
            StringBuilder corps = new StringBuilder();
            for (int i = 0; i < champs.length; i += 2) {
                corps.append(i == 0 ? "" : "&").append(champs[i]).append('=').append(URLEncoder.encode(champs[i + 1], StandardCharsets.UTF_8));
            }
            HttpResponse<byte[]> r = envoyer(HttpRequest.newBuilder(URI.create(APP + "ActionCompte"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(corps.toString())));
            assertEquals(200, r.statusCode());
            return new String(r.body(), StandardCharsets.UTF_8);
        }

        /** Le formulaire de pages/upload.jsp, envoye a FileUploadServlet */
        void upload(String type, String collection, String compte, String nom, byte[] contenu) throws Exception {
            // The boundary must not occur in any part's content. The nanoTime suffix makes that
            // unlikely for the small test payloads.
            String limite = "----TalneZo" + System.nanoTime();
            ByteArrayOutputStream corps = new ByteArrayOutputStream();
            // The plain fields are written before the file part. Their text is converted with
            // getBytes(), which uses the platform default charset.
            String[][] champs = {{"type", type}, {"fCollection", collection}, {"id_compte", compte}};
            for (String[] champ : champs) {
                corps.writeBytes(("--" + limite + "\r\nContent-Disposition: form-data; name=\"" + champ[0] + "\"\r\n\r\n" + champ[1] + "\r\n").getBytes());
            }
            corps.writeBytes(("--" + limite + "\r\nContent-Disposition: form-data; name=\"fichier\"; filename=\"" + nom
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
            corps.writeBytes(contenu);
            // The trailing "--" after the boundary marks the end of the multipart body.
            corps.writeBytes(("\r\n--" + limite + "--\r\n").getBytes());
            HttpResponse<byte[]> r = envoyer(HttpRequest.newBuilder(URI.create(APP + "FileUploadServlet"))
                    .header("Content-Type", "multipart/form-data; boundary=" + limite)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(corps.toByteArray())));
            // Only the status is checked here. The tests verify what was stored by reading the
            // collection details page afterwards.
            assertEquals(200, r.statusCode());
        }
    }

    /**
     * Returns the first capture group of the first match. If there is no match, the test fails and
     * the whole page is printed in the message.
     */
    static String trouver(String regex, String page) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(m.find(), regex + " absent de :\n" + page);
        return m.group(1);
    }

    /** Inscrit un nouveau compte et le connecte ; retourne son email */
    static String inscrireEtConnecter(Navigateur n) throws Exception {
        String email = "u" + System.nanoTime() + "@mail.example";
        // The country id is read from the option labelled France on the signup form instead of
        // being fixed in the test.
        String pays = trouver("<option value=\"(\\d+)\">France<", n.action("action=inscription"));
        assertTrue(n.post("action", "inscription", "email", email, "password", "secret", "nom", "Martin", "prenom", "Lea",
                "date_naissance", "1990-05-04", "id_pays", pays).contains("name=\"password\""));
        // A successful login is recognised by the presence of a link to action=my_account in the
        // response.
        assertTrue(n.post("action", "login", "email", email, "password", "secret").contains("action=my_account"));
        return email;
    }

    /** Cree une collection et retourne son id, lu dans la liste ou ajout_collection ramene */
    static String creerCollection(Navigateur n, String type) throws Exception {
        String libelle = "Col" + System.nanoTime();
        String liste = n.post("action", "ajout_collection", "libelle_collection", libelle, "type_collection", type);
        assertTrue(liste.contains("Mes collections : " + type));
        // The regex finds the link whose text is the new label and captures its id_collection. For
        // example, href="...id_collection=12&type_collection=pdf">Col123< gives "12".
        return trouver("id_collection=(\\d+)&type_collection=" + type + "\">" + libelle + "<", liste);
    }

    static String details(Navigateur n, String collection, String type) throws Exception {
        return n.action("action=get_details_collection&id_collection=" + collection + "&type_collection=" + type);
    }

    @Test
    void inscriptionConnexionEtCompte() throws Exception {
        Navigateur n = new Navigateur();
        String email = inscrireEtConnecter(n);
        assertTrue(n.action("action=my_account").contains("Email : " + email));
        // un email deja inscrit est refuse
        assertTrue(n.post("action", "inscription", "email", email, "password", "autre", "id_pays", "2").contains("<h1>Erreur</h1>"));
        // un mauvais mot de passe ou un champ vide n'ouvre pas de session
        Navigateur intrus = new Navigateur();
        assertTrue(intrus.post("action", "login", "email", email, "password", "faux").contains("<h1>Erreur</h1>"));
        assertTrue(intrus.post("action", "login", "email", email, "password", "").contains("<h1>Erreur</h1>"));
        // A fresh session on the home page must still show the login form, proving that neither
        // failed attempt opened a session.
        assertTrue(intrus.get(APP).contains("value=\"login\""));
    }

    @Test
    void backOfficeReserveAuCompteParDefaut() throws Exception {
        Navigateur admin = new Navigateur();
        // Logs in with the default account, whose page must offer the action=bo link. The next
        // line expects its account number to be 1.
        assertTrue(admin.post("action", "login", "email", "compte.admin@site.example", "password", "CHANGE_ME").contains("action=bo"));
        assertTrue(admin.action("action=my_account").contains("Numéro : 1<"));
        assertTrue(admin.action("action=bo").contains("<h1>Back office</h1>"));
        Navigateur n = new Navigateur();
        inscrireEtConnecter(n);
        assertTrue(n.action("action=bo").contains("<h1>Erreur</h1>"));
    }

    @Test
    void collectionsUploadDetailsEtSuppression() throws Exception {
        Navigateur n = new Navigateur();
        inscrireEtConnecter(n);
        String page = n.action("action=upload");
        assertTrue(page.contains("action=\"" + APP + "FileUploadServlet\""));
        String compte = trouver("name=\"id_compte\" value=\"(\\d+)\"", page);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Produces a valid 8x8 PNG in memory, because binary image content cannot be written as a
        // string literal in the medias table. In that table, a null content entry means these PNG
        // bytes are used.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String[][] medias = {{"pdf", "doc.pdf", "%PDF-1.4\n%%EOF\n"}, {"picture", "image.png", null}, {"music", "son.mp3", "ID3 musique"}};
        for (String[] media : medias) {
            String collection = creerCollection(n, media[0]);
            assertTrue(n.action("action=get_collections&type=" + media[0]).contains("<option value=\"" + collection + "\">"));
            byte[] contenu = media[2] == null ? png.toByteArray() : media[2].getBytes();
            // le nom envoye garde le chemin du poste client, aux separateurs melanges
            n.upload(media[0], collection, compte, "C:\\Mes documents/" + media[1], contenu);
            String lien = "/medias/" + compte + "_" + collection + "_" + media[1];
            page = details(n, collection, media[0]);
            assertTrue(page.contains("\"" + lien + "\""), page);
            // The served file must be byte-for-byte identical to the uploaded content.
            assertArrayEquals(contenu, n.envoyer(HttpRequest.newBuilder(URI.create(SITE + lien))).body());

            String id = trouver("id_media=(\\d+)\"", page);
            if (media[0].equals("pdf")) {
                assertTrue(n.action("action=get_pdf&id_pdf=" + id).contains("<h1>doc.pdf</h1>"));
                // un autre compte ne lit, ne complete ni ne supprime la collection ; un visiteur ne supprime rien
                Navigateur autre = new Navigateur();
                inscrireEtConnecter(autre);
                assertTrue(details(autre, collection, "pdf").contains("<h1>Erreur</h1>"));
                assertTrue(autre.action("action=get_pdf&id_pdf=" + id).contains("<h1>Erreur</h1>"));
                autre.upload("pdf", collection, compte, "intrus.pdf", contenu);
                assertFalse(autre.action("action=del_media&id_media=" + id).contains("Media supprimé"));
                assertFalse(new Navigateur().action("action=del_media&id_media=" + id).contains("Media supprimé"));
                assertFalse(details(n, collection, "pdf").contains("intrus.pdf"));
            }
            assertTrue(n.action("action=del_media&id_media=" + id).contains("Media supprimé"));
            assertFalse(details(n, collection, media[0]).contains("id_media="));
            // le lien de suppression suivi une seconde fois n'efface rien et le site repond toujours
            assertFalse(n.action("action=del_media&id_media=" + id).contains("Media supprimé"));
        }
    }

    @Test
    void videoEncodeeEnFlvAvecApercu() throws Exception {
        Navigateur n = new Navigateur();
        inscrireEtConnecter(n);
        String compte = trouver("name=\"id_compte\" value=\"(\\d+)\"", n.action("action=upload"));
        String collection = creerCollection(n, "video");
        File clip = File.createTempFile("clip", ".mp4");
        // This needs ffmpeg on the PATH. The lavfi testsrc source produces a 4-second 320x240 clip
        // at 10 frames per second, written in the format chosen by the .mp4 extension.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=4:size=320x240:rate=10",
                clip.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        n.upload("video", collection, compte, "clip.mp4", Files.readAllBytes(clip.toPath()));
        clip.delete();

        // This is the stored base name without an extension, from which the .flv video and
        // _preview.jpeg image names are built.
        String nom = "/medias/" + compte + "_" + collection + "_clip";
        String page = "";
        // Encoding finishes after the upload returns, so the details page is polled once per
        // second for up to 60 tries until it links the .flv. If that never happens, the assertions
        // below fail and print the last page.
        for (int essai = 0; essai < 60 && !page.contains(nom + ".flv"); essai++) {
            Thread.sleep(1000);
            page = details(n, collection, "video");
        }
        assertTrue(page.contains("src=\"" + nom + "_preview.jpeg\""), page);
        assertTrue(page.contains("href=\"" + nom + ".flv\""), page);
        assertEquals(200, n.envoyer(HttpRequest.newBuilder(URI.create(SITE + nom + "_preview.jpeg"))).statusCode());
        assertEquals(200, n.envoyer(HttpRequest.newBuilder(URI.create(SITE + nom + ".flv"))).statusCode());
        // l'original est supprime une fois encode
        assertEquals(404, n.envoyer(HttpRequest.newBuilder(URI.create(SITE + nom + ".mp4"))).statusCode());
    }
}
