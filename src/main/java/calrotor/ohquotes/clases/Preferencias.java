package calrotor.ohquotes.clases;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * datos and editor stay null until setContext runs. The file is private, so only this app reads
 * it.
 */
public class Preferencias {

    /* Preferencias */

    // Nombre de las preferencias
    private static final String PREFS_NAME = "com.calrotor.ohquotes";

    // Objetos necesarios para las preferencias
    public static SharedPreferences datos;
    public static SharedPreferences.Editor editor;

    // Nombre de cada dato
    // Si es o no la primera utilización
    public static final String FIRST_RUN = "FirstRun";


    /* Fin de preferencias */

    /** Seteamos el Contexto necesario para guardar preferencias */
    public static void setContext(Context context) {
        // Obtenemos las preferencias
        datos = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Obtenemos el editor
        editor = datos.edit();
    }

}
