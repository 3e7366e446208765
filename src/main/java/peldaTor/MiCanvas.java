package peldaTor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  
  // Origen del sistema de coordenadas y escalas
  int wAncho;//Ancho de la ventana
  int wAlto;//Alto de la ventana
  int cAlto;//Alto de un caracter
  int cAncho;//Ancho de un caracter  
  int orgY;//Posicion en pixels del origen del SR de componentes
  int orgX;
  double escalaX;//Cuantos pixels hay en una unidad
  double escalaY;

  // parametros del movimiento
   double t; //Tiempo
   double dt; //Incremento de tiempo
   double pos; //Posicion
   double velocidad; //Velocidad
   //Comienza con la energia negativa arbitraria
   double energia=-0.5;
   Raices raiz=new Raices();
   double amplitud1,amplitud2;
   double Ep,alfa, w;
   
   //Se usa Image y Graphics buffer para el doble buffering
   Image imag;//Memoria para pintar un frame completo
   Graphics gBuffer;//Objeto Graphics para dibujar sobre imag 
       
  //Constructor de la clase
  public MiCanvas(){
      setBackground(Color.white);
      raiz.hallarRaices(energia);      
      // Ceros is filled in ascending x, so amplitud1 is the left turning point and amplitud2 the
      // right.
      amplitud1=raiz.Ceros[0];
      amplitud2=raiz.Ceros[1];
      pos=amplitud2;
      Ep=energia;
      velocidad=0;
      dt=0.05;
  }
  
  void setNuevo(double energia){
      t=0;
      this.energia=energia;
      raiz.hallarRaices(energia);      
      amplitud1=raiz.Ceros[0];
      amplitud2=raiz.Ceros[1];
      pos=amplitud2;
      w=Math.sqrt(2*Math.abs(energia));
      // alfa makes mover start at amplitud2, since at t=0 log(alfa-1/energia) equals pos. For
      // energia=-0.5: w=1, amplitud2≈1.228, alfa≈3.414-2=1.414, and at w*t=π pos becomes
      // log(0.586)≈-0.535, which is amplitud1.
      alfa=Math.exp(pos)+1/energia;
      Ep=energia;
      velocidad=0;
  }
  
  //Coordenadas del origen y escalas
  void origen(Graphics g){
     wAncho=getSize().width; //Ancho de la ventana
     wAlto=getSize().height; //Alto de la ventana
     cAlto=g.getFontMetrics().getHeight();
     cAncho=g.getFontMetrics().stringWidth("0");
     orgX=wAncho/4;
     orgY=wAlto/2;  
     // With orgX at a quarter of the width and 6 units across, x runs from -1.5 to 4.5.
     escalaX=(double)wAncho/6;// 6 unidades en el eje x
     // One character row is kept above and below. With height 300 and cAlto 15, escalaY is 135 and
     // Ep=1 falls at y=15.
     escalaY=(double)(wAlto-2*cAlto)/2;// Energia, de -1 a 1
  }
  
  //Dibuja los ejes OX y OY
  void ejes(Graphics g){
     g.setColor(Color.black);
     int x1;
     g.drawLine(0,orgY,wAncho,orgY);//Eje OX
     g.drawString("x",wAncho-2*cAncho,orgY-cAncho);//Rotulo del eje
     //Escribe los ticks y los numeros en el eje X
     for (int i=-2;i<=5;i++) {
        x1=orgX+(int)(i*escalaX);
        g.drawLine(x1,orgY+cAncho/2,x1,orgY-cAncho/2);
        String str=String.valueOf(i);
        g.drawString(str,x1-g.getFontMetrics().stringWidth(str)/2,
                           orgY+cAlto);
        // Minor ticks fill the fifths between labels; stopping at the last label keeps them from
        // running past it.
        if(i==5)break;
        for(int j=1;j<5;j++){
           x1=orgX+(int)((i+(double)j/5)*escalaX);
           g.drawLine(x1,orgY+cAncho/4,x1,orgY-cAncho/4);
        }        
    } 
    g.drawLine(orgX,0,orgX,wAlto);//Eje 0Y
    g.drawString("Ep",orgX+cAncho,2*cAlto);//Rotulo del eje
    //Escribe los ticks y los numeros de Ep en el eje Y
    for (int i=-1;i<=1;i++) {
        int y1=orgY-(int)(i*escalaY);
        g.drawLine(orgX+cAncho/2,y1,orgX-cAncho/2,y1);
        String str=String.valueOf(i);
        g.drawString(str,orgX-g.getFontMetrics().stringWidth(str)-
                           cAncho/2,y1+cAlto/2);
        if(i==1)break;
        for(int j=1;j<5;j++){
           y1=orgY-(int)((i+(double)j/5)*escalaY);
           g.drawLine(orgX+cAncho/4,y1,orgX-cAncho/4,y1);
        }        
    } 
  }
      
  //Para graficar la energía potencial
  void graficaEnergiaPotencial(Graphics g){
     g.setColor(Color.blue);
     double x=-2,y=Math.exp(-2*x)-2*Math.exp(-x);
     int x1=orgX+(int)(x*escalaX);
     int y1=orgY-(int)(y*escalaY);
     for(x=-2; x<5; x+=0.05){
         y=Math.exp(-2*x)-2*Math.exp(-x);
         int x2=orgX+(int)(x*escalaX);
         int y2=orgY-(int)(y*escalaY);
         g.drawLine(x1,y1,x2,y2);
         x1=x2;
         y1=y2;
     }//for
     g.setColor(Color.black);
     int y2=orgY-(int)(energia*escalaY);
     g.drawLine(0,y2,wAncho,y2);//Linea horizontal energia total
     //Puntos de retorno
     g.setColor(Color.blue);
     x1=orgX+(int)(amplitud1*escalaX);  
     // Screen y grows downward, so for negative energia the dashes run from the x axis down to the
     // energy line. For energia>=0 none are drawn.
     for(y1=orgY;y1<y2;y1+=cAncho)//Raya vertical
     g.drawLine(x1,y1,x1,y1+cAncho/2);
     x1=orgX+(int)(amplitud2*escalaX);  
     for(y1=orgY;y1<y2;y1+=cAncho)
     g.drawLine(x1,y1,x1,y1+cAncho/2);
  }
  
  //Para simular el movimiento
  void mover(){
      // pos comes from t in closed form, not by stepping. -1/energia is the midpoint of
      // exp(amplitud1) and exp(amplitud2), so after setNuevo pos always stays between the two
      // turning points.
      pos=Math.log(alfa*Math.cos(w*t)-1/energia);
      Ep=Math.exp(-2*pos)-2*Math.exp(-pos);
      velocidad=-w*alfa*Math.sin(w*t)/(alfa*Math.cos(w*t)-1/energia);
      repaint();
      t+=dt;
  }
        
  //Para dibujar el estado del sistema (posicion, energia, velocidad, fuerza)
  void dibujaPosicion(Graphics g){
      //Marca la posicion (una bola)
      int x1=orgX+(int)(pos*escalaX);  
      g.setColor(Color.red);
      g.fillOval(x1-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
      //Grafica la Energia potencial en la posicion actual (raya vertical)     
      g.setColor(Color.blue);
      int y1=orgY-(int)(Ep*escalaY);
      g.drawLine(x1,orgY,x1,y1);
      if(pos>0)
        for(int x2=orgX;x2<x1;x2+=cAncho)
            g.drawLine(x2,y1,x2+cAncho/2,y1);
      else
          for(int x2=x1;x2<orgX;x2+=cAncho)
            g.drawLine(x2,y1,x2+cAncho/2,y1);
      g.setColor(Color.red);
      // The red segment between Ep and the total energy line is the kinetic energy shown as Ek.
      g.drawLine(x1,y1,x1,orgY-(int)(energia*escalaY));
      //Marca de la leyenda
      g.drawLine(wAncho/2+cAncho,cAlto+cAlto/2,
                 wAncho/2+3*cAncho,cAlto+cAlto/2);
      // fuerza is dV/dx. The arrow is drawn leftward when it is positive, so it points along the
      // force -dV/dx.
      double fuerza=-2*Math.exp(-2*pos)+2*Math.exp(-pos);
      dibujaFlecha(g,Math.abs(fuerza),fuerza>0,x1,y1);
      g.setColor(Color.black);
      // Math.floor truncates toward minus infinity, so -0.55 shows as -0.6.
      String texto="v: ".concat(String.valueOf(Math.floor(velocidad*10)/10));
      g.drawString(texto,wAncho/2+4*cAncho,cAlto);
      texto="x: ".concat(String.valueOf(Math.floor(pos*10)/10));
      g.drawString(texto,wAncho/2+20*cAncho,cAlto);
      texto="Ek: ".concat(String.valueOf(Math.floor((energia-Ep)*100)/100));
      g.drawString(texto,wAncho/2+4*cAncho,2*cAlto);
      texto="Ep: ".concat(String.valueOf(Math.floor(Ep*100)/100));
      g.drawString(texto,wAncho/2+20*cAncho,2*cAlto);
      }
  
  //Dibuja flechas, atributos: longitud, orientacion y origen
  void dibujaFlecha(Graphics g,double longitud,boolean orientacion,int x1,int y1){
      int cAncho=g.getFontMetrics().stringWidth("0");
      // The arrow is 4 character widths per unit of force. Arrows under half a character are
      // skipped, so none appears near x=0 where the force vanishes.
      int lon=(int)(longitud*4*cAncho);
      if(lon<cAncho/2)return;//limita el tamaño menor de la flecha
      double fi=0;
      if(orientacion){fi=Math.PI;}else{fi=0;}
      int x2=x1+(int)(lon*Math.cos(fi));
      g.setColor(Color.magenta);
      g.drawLine(x1,y1,x2,y1);
      g.drawLine(x1,y1-1,x2,y1-1);
      g.drawLine(x1,y1+1,x2,y1+1);
      //Punta de la flecha con angulo de 30º
      int x3=x2-(int)((cAncho+cAncho/2)*Math.cos(fi-Math.PI/6));
      int y3=y1+(int)((cAncho+cAncho/2)*Math.sin(fi-Math.PI/6));
      g.drawLine(x2,y1,x3,y3);
      g.drawLine(x2-1,y1,x3-1,y3);
      x3=x2-(int)((cAncho+cAncho/2)*Math.sin(-fi+Math.PI/3));
      y3=y1+(int)((cAncho+cAncho/2)*Math.cos(-fi+Math.PI/3));
      g.drawLine(x2,y1,x3,y3);
      g.drawLine(x2-1,y1,x3-1,y3);
  }
  
  //Calcula el origen y las escalas y dibuja la escena completa
  public void paint(Graphics g){
      origen(g);
      ejes(g);
      graficaEnergiaPotencial(g);
      dibujaPosicion(g);

  }
  
  //Necesario para no parpadee la ventana de dibujo
  public void update(Graphics g){
      // The buffer is made once, at the wAncho and wAlto last set by origen, which only paint
      // calls. update itself reuses the last origin and scales.
      if (gBuffer==null){
      //Hace un objeto Image de las dimensiones de la pantalla.
      imag=createImage(wAncho,wAlto);
      gBuffer=imag.getGraphics(); //Hace un objeto Graphics del buffer.
      }
      //La pantalla de dibujo (lienzo) se borra reemplazandolo por un
      //rectángulo del color de fondo.
      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0,0,wAncho,wAlto);
      //Los numeros y marcas en los dos ejes
      ejes(gBuffer);
      //Dibuja la funcion energia potencial
      graficaEnergiaPotencial(gBuffer);
     //Dibuja la posicion correspondiente al tiempo t
     dibujaPosicion(gBuffer);
     //Volvemos a pintar la pantalla completa
     g.drawImage(imag,0,0,null);       
  }  
}
