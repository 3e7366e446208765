/*
 * Drives the applet without a browser. abre supplies WIDTH and HEIGHT through a stub AppletStub
 * and calls init, pulsa fires a button's action listeners directly, and escribe replays a focus
 * gain, a text change and a focus loss. Canvas state is read inside a block synchronized on
 * applet.hilo, the lock Hilo holds while calling mover, so each read sees one whole step. cierra
 * interrupts the thread after each test, which ends its loop.
 */
package peldaTor;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.After;
import org.junit.Test;

public class CurvaAppletTest {
  CurvaApplet applet;

  //Hace de navegador solo en dar WIDTH y HEIGHT
  void abre(String ancho,String alto){
    applet=new CurvaApplet();
    applet.setStub(new AppletStub(){
      public String getParameter(String nombre){
        // Any other name gets null, as an absent parameter would.
        return nombre.equals("WIDTH")?ancho:nombre.equals("HEIGHT")?alto:null;
      }
      public boolean isActive(){return true;}
      public URL getDocumentBase(){return null;}
      public URL getCodeBase(){return null;}
      public AppletContext getAppletContext(){return null;}
      public void appletResize(int ancho,int alto){}
    });
    applet.init();
  }

  @After
  public void cierra(){
    // hilo is null when init added nothing, as in sinWidthNoAnadeNada.
    if(applet.hilo!=null)applet.hilo.interrupt();
  }

  void pulsa(Button boton){
    for(ActionListener l:boton.getActionListeners())
      l.actionPerformed(new ActionEvent(boton,ActionEvent.ACTION_PERFORMED,boton.getLabel()));
  }

  //mover() avanza con el cerrojo del hilo, asi se lee un estado completo
  double t(){
    synchronized(applet.hilo){return applet.canvas.t;}
  }

  //Espera con un limite amplio a que t pase de t0
  void esperaPasado(double t0) throws InterruptedException{
    // Thirty seconds is far above the 40 ms between steps, so only a stalled thread trips the
    // assertion.
    long fin=System.currentTimeMillis()+30000;
    while(t()<=t0){
      assertTrue("el hilo no avanza",System.currentTimeMillis()<fin);
      Thread.sleep(5);
    }
  }

  //Un paso: la velocidad tiene el signo del cambio de posicion
  void pasoEnSentido(double signo) throws InterruptedException{
    double x0,t0;
    // Position and time are read under one lock so they belong to the same step.
    synchronized(applet.hilo){x0=applet.canvas.pos;t0=applet.canvas.t;}
    pulsa(applet.btnPaso);
    esperaPasado(t0);
    synchronized(applet.hilo){
      // A tolerance of 0 means the sign of the displacement and of the velocity must match
      // exactly.
      assertEquals(signo,Math.signum(applet.canvas.pos-x0),0);
      assertEquals(signo,Math.signum(applet.canvas.velocidad),0);
    }
  }

  @Test
  public void abreConCanvasControlesEHilo(){
    abre("600","400");
    assertEquals(2,applet.getComponentCount());
    assertSame(applet.canvas,applet.getComponent(1));
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertEquals("-0.5",applet.tEnergia.getText());
    assertTrue(applet.hilo.isAlive());
    assertTrue(applet.getAppletInfo().startsWith("(C)"));
    //La bola, quieta en el punto de retorno derecho, se pinta en rojo
    MiCanvas c=applet.canvas;
    c.setSize(600,300);
    BufferedImage imag=new BufferedImage(600,300,BufferedImage.TYPE_INT_RGB);
    c.paint(imag.getGraphics());
    assertEquals(0,t(),0);
    assertEquals(c.amplitud2,c.pos,0);
    assertEquals(Color.red.getRGB(),imag.getRGB(c.orgX+(int)(c.pos*c.escalaX)+1,c.orgY+1));
  }

  @Test
  public void sinWidthNoAnadeNada(){
    abre(null,"400");
    assertEquals(0,applet.getComponentCount());
    assertNull(applet.hilo);
  }

  @Test
  public void empiezaMueveLaBolaEntreLosPuntosDeRetorno() throws Exception{
    abre("600","400");
    MiCanvas c=applet.canvas;
    applet.tEnergia.setText("-0.8");
    pulsa(applet.btnEmpieza);
    // The expected turning points are ln((1∓√(1+E))/(-E)). For E = -0.8 they are about
    // ln(0.553/0.8) ≈ -0.37 and ln(1.447/0.8) ≈ 0.59.
    assertEquals(Math.log((1-Math.sqrt(0.2))/0.8),c.amplitud1,1e-3);
    assertEquals(Math.log((1+Math.sqrt(0.2))/0.8),c.amplitud2,1e-3);
    assertTrue(applet.btnPausa.isEnabled()&&applet.btnPaso.isEnabled());
    double t0=0;
    while(t0<0.5){
      esperaPasado(t0);
      synchronized(applet.hilo){
        t0=c.t;
        assertTrue(c.pos<c.amplitud2+1e-3&&c.pos>c.amplitud1-1e-3);
        // The sum Ep + v²/2 must stay at the entered -0.8 at every sampled step.
        assertEquals(-0.8,c.Ep+c.velocidad*c.velocidad/2,1e-3);
      }
    }
    // By t ≥ 0.5 the ball must have left the right turning point where it started.
    assertNotEquals(c.amplitud2,c.pos,1e-3);
    //Hacia la izquierda y de vuelta, paso a paso
    pulsa(applet.btnPausa);
    pasoEnSentido(-1);
    pulsa(applet.btnPausa);
    // Runs on until t passes π/w plus 0.5, after which the next step is expected to go right.
    esperaPasado(Math.PI/c.w+0.5);
    pulsa(applet.btnPausa);
    pasoEnSentido(1);
  }

  @Test
  public void pausaParaYContinuaSigue() throws Exception{
    abre("600","400");
    pulsa(applet.btnEmpieza);
    esperaPasado(0);
    pulsa(applet.btnPausa);
    assertEquals("Continua",applet.btnPausa.getLabel());
    double t0=t();
    // 300 ms spans several 40 ms sleeps, so a running loop would have moved t.
    Thread.sleep(300);
    assertEquals(t0,t(),0);
    pulsa(applet.btnPausa);
    assertEquals("Pausa",applet.btnPausa.getLabel().trim());
    esperaPasado(t0);
  }

  @Test
  public void pasoAvanzaUnSoloDt() throws Exception{
    abre("600","400");
    pulsa(applet.btnEmpieza);
    esperaPasado(0);
    double t0;
    synchronized(applet.hilo){
      t0=applet.canvas.t;
      // Holding the lock keeps the thread from stepping between reading t0 and sending the
      // message, so the later wait sees exactly one step.
      pulsa(applet.btnPaso);
    }
    esperaPasado(t0);
    Thread.sleep(300);
    // Exact equality expects t to have grown by one dt and no more.
    assertEquals(t0+applet.canvas.dt,t(),0);
    // After a single step the pause button is expected to offer Continua.
    assertEquals("Continua",applet.btnPausa.getLabel());
  }

  //Escribe el texto entre la ganancia y la perdida del foco
  void escribe(TextField campo,String texto){
    for(FocusListener l:campo.getFocusListeners())
      l.focusGained(new FocusEvent(campo,FocusEvent.FOCUS_GAINED));
    campo.setText(texto);
    for(FocusListener l:campo.getFocusListeners())
      l.focusLost(new FocusEvent(campo,FocusEvent.FOCUS_LOST));
  }

  @Test
  public void campoRechazaLoQueNoEsNumero(){
    abre("600","400");
    escribe(applet.tEnergia,"-0.8");
    assertEquals("-0.8",applet.tEnergia.getText());
    // "abc" is not a double, so on focus loss the field is expected to get back the last valid
    // text, "-0.8".
    escribe(applet.tEnergia,"abc");
    assertEquals("-0.8",applet.tEnergia.getText());
  }
}
