package TalneZo;

public class Config
{
	
	public static String getUrlUpload() {
		return "http://localhost:8097/TalneZo-war/FileUploadServlet";
	}
	public static String getFfmpeg() {
		return "c:/ffmpeg.exe";
	}
	public static String getTemporaryUpload() {
		return "C://Program Files (x86)//glassfish-v2.1//domains//domain2//docroot//medias_temp";
	}
	public static String getDirectoryUpload() {
		return "C://Program Files (x86)//glassfish-v2.1//domains//domain2//docroot//medias";
	}
	public static int getAdmin() {
		return 22;
	}
}
