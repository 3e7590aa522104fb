package app.session;

import app.view.walk.ElementIterator;

public final class DriverLoader {
   // Name of the first entry whose class can be loaded, or null if none can.
   public static final String driverName;

   static {
      // Tries each source in order; the first one whose class loads wins.
      ElementIterator iterator = new ElementIterator(QueryFactory.sources, 7);

      String name;
      while(true) {
         if (iterator.hasNext()) {
            QueryFactory factory = (QueryFactory)iterator.next();

            try {
               Class.forName(factory.className);
            } catch (ClassNotFoundException e) {
               e.toString();
               continue;
            }

            name = factory.name;
            break;
         }

         // Reached only when every entry failed to load, so driverName stays null.
         name = null;
         break;
      }

      driverName = name;
   }
}
