// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        LiteralArgumentBuilder<S> node = root;
        // Only literal words are matched, one per token; Brigadier also parses argument nodes.
        for (String word : input.trim().split(" +")) {
            node = node.children.stream().filter(child -> child.literal.equals(word) && child.requirement.test(source)).findFirst().orElseThrow(() -> unknown);
        }
        if (node.command == null) {
            throw unknown;
        }
        return node.command.run(new CommandContext<>(source));
    }
}
