import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies src/main/java into the build's source folder, less the files listed in the exclusion list
 * (one path relative to src/main/java a line, '#' comments): the files not yet brought into the build.
 * usage: java tools/SourceSet.java <src> <exclusion list> <out>
 */
public class SourceSet {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[2]);
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        Set<Path> kept = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path target = out.resolve(rel);
                kept.add(target);
                if (Files.exists(target) && Files.getLastModifiedTime(target).equals(Files.getLastModifiedTime(f))
                        && Files.size(target) == Files.size(f)) continue;
                Files.createDirectories(target.getParent());
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!kept.contains(f)) Files.delete(f);
                }
            }
        }
        System.out.println("[SourceSet] " + kept.size() + " files in the build, " + excluded.size() + " left out");
    }
}
