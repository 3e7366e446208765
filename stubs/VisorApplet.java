// Stand-in for the applet host (a browser or an appletviewer), which no longer runs on this JDK.
// It only starts peldaTor.CurvaApplet in a Frame, with WIDTH and HEIGHT given on the command line:
//   mvn -q compile && java -cp target/classes stubs/VisorApplet.java 600 400
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import peldaTor.CurvaApplet;

public class VisorApplet implements AppletStub {
  String ancho,alto;

  VisorApplet(String ancho,String alto){
    this.ancho=ancho;
    this.alto=alto;
  }

  //Como los atributos width y height de la etiqueta APPLET
  public String getParameter(String nombre){
    if(nombre.equalsIgnoreCase("WIDTH"))return ancho;
    if(nombre.equalsIgnoreCase("HEIGHT"))return alto;
    return null;
  }

  public boolean isActive(){return true;}
  /**
   * This gives null; a browser gives the page URL.
   */
  public URL getDocumentBase(){return null;}
  public URL getCodeBase(){return null;}
  public AppletContext getAppletContext(){return null;}
  public void appletResize(int ancho,int alto){}

  public static void main(String[] args){
    CurvaApplet applet=new CurvaApplet();
    applet.setStub(new VisorApplet(args[0],args[1]));
    Frame marco=new Frame(applet.getAppletInfo());
    marco.add(applet,BorderLayout.CENTER);
    applet.init();
    applet.start();
    marco.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        System.exit(0);
      }
    });
    marco.setSize(Integer.parseInt(args[0]),Integer.parseInt(args[1]));
    marco.setVisible(true);
  }
}
