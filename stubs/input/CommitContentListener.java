// Stands in for androidx InputConnectionCompat.OnCommitContentListener.
package input;

public interface CommitContentListener {
}
