/*
 * Declares a class with no members.
 */
package com.sytera.clowningaroundfree;

public class MainMenu {

}
