package app.listener;

/**
 * The icon style a cluster marker's icon is made with, handed to Cluster2.createIcon.
 */
public interface ClusterIconListener {
}
