// Stand-in for the Bukkit server API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * Gives no empty onEnable as Bukkit's does, so a subclass must write one.
 */
public abstract class JavaPlugin implements Plugin {
}
