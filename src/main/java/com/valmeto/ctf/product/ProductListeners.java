/*
 * Static registry shared by the whole process, mapping each Functionality to a set of listener
 * classes, plus a flag recording whether initialization has run. Both add methods append to an
 * existing set, or create a new HashSet when a functionality is first seen.
 */
package com.valmeto.ctf.product;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProductListeners {
  private static ConcurrentHashMap<Functionality, Set<Class>> listners =
      new ConcurrentHashMap<Functionality, Set<Class>>();
  private static boolean ctfInitialized = false;

  public static void addListners(Map<Functionality, Set<Class>> listner) {
    for (Map.Entry<Functionality, Set<Class>> entry : listner.entrySet()) {
      if (listners.get(entry.getKey()) != null) {
        listners.get(entry.getKey()).addAll(entry.getValue());
      } else {
        Set<Class> classes = new HashSet<Class>();
        // Copying into a new set means that later additions never write into the caller's set.
        classes.addAll(entry.getValue());
        listners.put(entry.getKey(), classes);
      }
    }

  }

  public static void addListner(Functionality function, Class listnerClass) {
    if (listners.get(function) != null) {
      listners.get(function).add(listnerClass);
    } else {
      Set<Class> classes = new HashSet<Class>();
      classes.add(listnerClass);
      listners.put(function, classes);
    }
  }


  /**
   * Returns null rather than an empty set for a functionality that was never registered.
   */
  public static Set<Class> getListner(Functionality function) {
    return listners.get(function);
  }

  public static boolean isCtfInitialized() {
    return ctfInitialized;
  }

  public static void setCtfInitialized(boolean ctfInitialized) {
    ProductListeners.ctfInitialized = ctfInitialized;
  }

  /**
   * Returns the live registry map, so changes made through it alter shared state.
   */
  public static Map<Functionality, Set<Class>> getAllListners() {
    return listners;
  }

}
