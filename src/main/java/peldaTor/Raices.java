package peldaTor;

public class Raices {
	// Especificamos la precisión con que queremos encontrar las raices
	final static double E1=1.0E-15;
	// Especificamos el error relativo con que queremos encontrar las raices
	final static double E2=1.0E-4;
	// Especificamos el maximo numero de intentos para obtener la raiz
	final static int MAXITERACCION=100;
	// Numero de raices que se guardan
	final static int MAXNIVELES=2;
	// Paso con que se recorre el intervalo buscando cambios de signo
    final static double DE=0.1;
    double Ceros[]=new double[MAXNIVELES];
    int nCeros=0; // Numero de ceros de la funcion
    double energia;
	
    //Funcion a examinar
    double f(double x){
        // The potential has its minimum -1 at x=0, so for energia in (-1,0) f has one root on each
        // side and both fill Ceros.
        return Math.exp(-2*x)-2*Math.exp(-x)-energia;
    }

    //Metodo del punto medio para determinar la raiz
    double punto_medio(double inf,double sup,Boolean bError){
        int j=0;
        double med,inter,ini;
        ini=f(inf);
        do{
            med=(inf+sup)/2;
            inter=f(med);
            if(Math.abs(inter)<E1)
                return med;
            // Starting from a 0.1 step near x≈1.23, this stops after about 10 halvings, when the
            // width drops below 1.23e-4.
            if(Math.abs((sup-inf)/med)<E2)
                return med;
            if(inter*ini<0)
                sup=med;
            else{
                inf=med;
                ini=inter;
            }
        }while(++j!=MAXITERACCION);
        bError=new Boolean(true);
        return med;
    }

    // algoritmo para localizar las raices
    void calcular(double E_inf,double E_sup){
        double inf=0,sup=0,ini=0,fin=0,raiz=0;
        Boolean Error=new Boolean(false);
        inf=E_inf+DE;
        ini=f(inf);
        sup=inf+DE;
        // Only sign changes between -3.9 and 19.9 are found, with one bisection per 0.1 step that
        // changes sign.
        while(sup<E_sup-DE){
            fin=f(sup);
            if(ini*fin>0){
                ini=fin;
                inf=sup;
                sup=inf+DE;
            }else{
                raiz=punto_medio(inf,sup,Error);
                if(!Error){
                    Ceros[nCeros]=raiz;
                    nCeros++;
                }//if
                Error=new Boolean(false);
                ini=fin;
                inf=sup;
                sup=inf+DE;
            }
        }//while  
   }//calcular

    //Para hallar ceros
    void hallarRaices(double energia){
        this.energia=energia;
        nCeros=0;
        calcular(-4,20);  
    }

}
