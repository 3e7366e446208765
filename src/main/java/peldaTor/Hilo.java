package peldaTor;

//Hilo de ejecucion de la simulacion, gobernado por mensajes de los botones
public class Hilo extends Thread {
  CurvaApplet applet;
  //Mensaje actual: 0 parado, 1 un solo paso, 2 movimiento continuo
  int msg=0;

  public Hilo(CurvaApplet applet){
    this.applet=applet;
  }

  //Pone un mensaje y despierta al hilo
  synchronized void putMsg(int msg){
    this.msg=msg;
    notify();
  }

  public void run(){
    // Looping until interrupted, since a wait or sleep then throws and ends the thread.
    try{
      while(true){
        synchronized(this){
          //Parado, espera un mensaje
          while(msg==0)
            wait();
          //Despues de un paso queda parado
          if(msg==1)
            msg=0;
          // Moving inside the lock lets readers that lock this thread see a finished step.
          applet.canvas.mover();
        }
        // Sleeping outside the lock lets putMsg get in between steps.
        sleep(40);
      }
    }catch(InterruptedException e){
    }
  }
}
