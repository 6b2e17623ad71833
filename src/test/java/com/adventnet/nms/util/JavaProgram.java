package com.adventnet.nms.util;

import java.io.File;

import org.junit.Assert;

/**
 * Runs a Java program on target/classes in a folder, as a user runs it from
 * there, and returns what it printed once it has ended normally.
 */
public class JavaProgram {

    public static String run(File dir, String... args) throws Exception {
        String[] command = new String[args.length + 3];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = new File("target/classes").getAbsolutePath();
        System.arraycopy(args, 0, command, 3, args.length);
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        Assert.assertEquals(output, 0, process.waitFor());
        return output;
    }
}
