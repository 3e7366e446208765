package peldaTor;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

//Comprueba que el texto del campo es un numero double
public class ValidaDouble implements FocusListener {
  String ultimo;//Ultimo texto que era un numero

  public void focusGained(FocusEvent e){
    // Text on gaining focus, put back when the text on losing it doesn't parse as a double.
    ultimo=((TextField)e.getSource()).getText();
  }

  public void focusLost(FocusEvent e){
    TextField campo=(TextField)e.getSource();
    try{
      Double.valueOf(campo.getText());
    }catch(NumberFormatException ex){
      //No es un numero, repone el ultimo valido
      campo.setText(ultimo);
    }
  }
}
