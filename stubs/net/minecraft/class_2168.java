// Stand-in for ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) { return this.level >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void method_9213(class_2561 message) { System.out.println("[error] " + message.getString()); }
    /**
     * broadcastToOps is ignored here; the game also relays the message to operators.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) { System.out.println(message.getString()); }
}
