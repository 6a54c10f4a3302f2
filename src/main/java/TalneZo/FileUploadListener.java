package TalneZo;

import org.apache.commons.fileupload.ProgressListener;

/**
 * Suit la progression d'un upload, garde en session sous le nom LISTENER
 */
public class FileUploadListener implements ProgressListener {

    private long bytesRead;
    private long contentLength;
    private int items;

    /**
     * Called by commons-fileupload during parsing with the bytes read so far, the total length (-1
     * if unknown) and the current item number.
     */
    public void update(long bytesRead,long contentLength,int items){
        this.bytesRead=bytesRead;
        this.contentLength=contentLength;
        this.items=items;
    }
}
