package unnamed;

/**
 * Something that runs as a job.
 */
public interface JobLike {
}
