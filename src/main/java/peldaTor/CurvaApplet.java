package peldaTor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CurvaApplet extends Applet {
  Hilo hilo;
  /**
   * When true the Pausa button reads Pausa and its next press sends message 0; when false it reads
   * Continua and its next press sends 2.
   */
  boolean bPausa=true;
  MiCanvas canvas;

  //Construye la pantalla
  boolean isStandalone = false;
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Label labelControl1 = new Label();
  TextField tEnergia = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();

  //Llamado cuando se carga el Applet
  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Inicia el objeto Applet
  private void jbInit() throws Exception {
    //Lee los parametros del documento HTML: WIDTH y HEIGHT
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    // Integer.parseInt throws NumberFormatException if WIDTH or HEIGHT is missing or not a number;
    // init then only prints it, so no controls are added and the thread never starts.
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    //Establece las dimensiones iniciales del applet
    setSize(new Dimension(ancho,alto));
    //Crea los elementos de la ventana
    canvas=new MiCanvas();//Canvas encargado de la simulacion   
    hilo=new Hilo(this);//Hilo de ejecucion de la simulacion
    //Propiedades del panel1
    Panel1.setBackground(Color.lightGray);
    //Propiedades del panel3
    Panel3.setBackground(Color.gray);
    //Establece gestores de composicion
    Panel1.setLayout(borderLayout1);
    Panel3.setLayout(flowLayout2);
    Panel2.setLayout(flowLayout1);
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    setLayout(borderLayout2);
    //Fija las etiquetas del boton
    btnEmpieza.setLabel("Empieza");
    btnEmpieza.addActionListener(new EmpiezaListener());   
    btnPausa.setLabel("  Pausa  ");
    btnPausa.addActionListener(new PausaListener());   
    btnPaso.setLabel("Paso");
    btnPaso.addActionListener(new PasoListener());
    //Fija las etiquetas de los controles
    labelControl1.setText("Energia total < 0.0 y > -1.0");
    tEnergia.setColumns(4);
    tEnergia.setText("-0.5");
    ValidaDouble valDouble=new ValidaDouble();
    tEnergia.addFocusListener(valDouble);   
    //Fija la composicion de la ventana
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(labelControl1, null);
    Panel2.add(tEnergia, null);
    Panel1.add(Panel3,  BorderLayout.CENTER);
    Panel3.add(btnEmpieza, null);
    Panel3.add(btnPausa, null);
    Panel3.add(btnPaso, null);   
    //Desactiva los botones Pausa y Paso
    btnPausa.setEnabled(false);
    // Pausa and Paso stay disabled until Empieza has given the canvas an energy through setNuevo.
    btnPaso.setEnabled(false);
    //Comienza la ejecucion del hilo
    hilo.start();
  }
  
  //Mas construccion de la pantalla e eventos
  class EmpiezaListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      btnEmpieza_actionPerformed(e);
    }
  }

  class PausaListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
      btnPausa_actionPerformed(e);
    }
  }

   class PasoListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
        btnPaso_actionPerformed(e);
    }
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    //Activa los botones Pausa y Paso
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    //Cambia la etiqueta del boton, lo ponemos en estado "Pausa"
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    //Lee la energia e inicia la simulacion
    double energia=Double.valueOf(tEnergia.getText());
    canvas.setNuevo(energia);
    //Pone un mensaje para comenzar la simulacion
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }else{
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
      //Pone la simulacion en estado "Continua"
      hilo.putMsg(1);
      // After a single step the button reads Continua, so its next press sends 2 rather than 0.
      btnPausa.setLabel("Continua");
      bPausa=false;
  }
  //Fija informacion sobre el autor del applet
   public String getAppletInfo(){
      return "(C) Pedro Ejemplo. Universidad de Ejemplo";
  }
}
