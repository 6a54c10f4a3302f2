/*
 * Remplacement de mmbase.util.externalprocess.CommandLauncher (aucun depot ne sert ce paquet) :
 * lance vraiment les commandes avec java.lang.ProcessBuilder, avec les seuls membres appeles par TalneZo.
 */
package mmbase.util.externalprocess;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CommandLauncher {

    private final String name;
    private final List<Process> processes = new ArrayList<Process>();

    public CommandLauncher(String name) {
        this.name = name;
    }

    // Demarre une commande ; sa sortie d'erreur est jointe a sa sortie standard
    public void execute(String[] command) throws IOException {
        processes.add(new ProcessBuilder(command).redirectErrorStream(true)
                .redirectInput(new File("/dev/null")).start());
    }

    // Attend la fin des commandes lancees et copie leur sortie dans out
    public void waitAndRead(OutputStream out, OutputStream err) throws IOException, InterruptedException {
        for (Process process : processes) {
            process.getInputStream().transferTo(out);
            if (process.waitFor() != 0) {
                err.write((name + ": exit " + process.exitValue() + "\n").getBytes());
            }
        }
        processes.clear();
    }
}
