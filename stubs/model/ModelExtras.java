// Stands in for the lifecycle library's CreationExtras.
package model;

public class ModelExtras {
}
