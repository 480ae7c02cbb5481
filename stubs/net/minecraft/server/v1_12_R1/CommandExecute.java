// Stand-in for the Minecraft server's CommandExecute, which Commands extends.
package net.minecraft.server.v1_12_R1;

public abstract class CommandExecute
{
}
