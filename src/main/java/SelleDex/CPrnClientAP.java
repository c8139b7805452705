/*
 * Standalone entry point that replays serialized commands from localprint.txt into a preview
 * window. A background thread reads the objects, skips any CInformMessage, and casts each
 * remaining one to CSvfCommand, which translates itself onto the processor. The processor feeds
 * the command pool it shares with the frame, which is shown while reading continues.
 */
package SelleDex;

import CmData.CInformMessage;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class CPrnClientAP {
  public static void main(String[] args) {
    final CPrnCommandProcessor processor = new CPrnCommandProcessor();
    CGraphicsCommandPool pool = new CGraphicsCommandPool();
    processor.setCGraphicsCommandPool(pool);
    CPreviewFrame frame = new CPreviewFrame(pool, "");
    frame.setSize(800, 600);

    Thread thread = new Thread() {
      public void run() {
        try {
          ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
              "localprint.txt"));
          Object o = null;
          // The loop stops on a null object; at the end of the file readObject throws EOFException
          // instead, which is caught and ignored.
          while ( (o = ois.readObject()) != null) {
            if (o instanceof CInformMessage) {
              continue;
            }
            CSvfCommand com = (CSvfCommand) o;
            com.translate(processor);
          }
          ois.close();
        } catch (EOFException eofe) {
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    thread.start();
    frame.setVisible(true);
  }

  public CPrnClientAP() {

  }
}
